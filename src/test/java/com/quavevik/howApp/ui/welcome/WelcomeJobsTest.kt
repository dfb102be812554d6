/*
 * Robolectric tests for the onboarding that follows a user's first login in LoginActivity: the
 * set-up screen with its avatar, the screen of suggested parents to follow, the welcome screen,
 * and then MainContainerActivity. firstLogin creates Ann, signs in with email and password, and
 * waits for SetUpProfileFragment. waitForScreen and screen find each step by fragment tag. Static
 * state is reset around each test: the GoogleSignIn account after it, and FileProvider's root
 * cache before it. Tests check the avatar files and uploads, the follow relations and topics on
 * the server, and the activity started at the end.
 */
package com.quavevik.howApp.ui.welcome

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Environment
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.firebase.messaging.FirebaseMessaging
import com.quavevik.howApp.BackendRule
import com.quavevik.howApp.R
import com.quavevik.howApp.ui.login.LoginActivity
import com.quavevik.howApp.ui.main.MainContainerActivity
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.waitUntil
import org.junit.After
import org.junit.Before
import androidx.core.content.FileProvider
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WelcomeJobsTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * The account set with setAccount would otherwise still be present in later tests.
     */
    @After
    fun forgetAccount() = GoogleSignIn.clearAccount()

    /** FileProvider keeps its roots in a static cache, which would still point at an earlier test's folders. */
    @Before
    fun forgetFileProviderRoots() = FileProvider::class.java.getDeclaredField("sCache").run {
        // sCache is a private static field, so reflection with setAccessible is needed, and
        // get(null) reads it without an instance; if the field is renamed, getDeclaredField throws
        // and every test fails during setup.
        isAccessible = true
        (get(null) as MutableMap<*, *>).clear()
    }

    /** A first manual login of Ann: the login screen shows the profile set-up. */
    private fun firstLogin(): LoginActivity {
        backend.server.createUser("ann@example.com", "secret1", "Ann")
        // setup runs the activity through create, start and resume; the FROM_SPLASH_ACTIVITY extra
        // is set to true.
        val login = Robolectric.buildActivity(LoginActivity::class.java, Intent().putExtra("FROM_SPLASH_ACTIVITY", true)).setup().get()
        login.findViewById<EditText>(R.id.activity_login_email_editText).setText("ann@example.com")
        login.findViewById<EditText>(R.id.activity_login_password_editText).setText("secret1")
        login.findViewById<Button>(R.id.activity_login_button).performClick()
        login.waitForScreen("SetUpProfileFragment")
        return login
    }

    private fun LoginActivity.waitForScreen(tag: String) =
        waitUntil { supportFragmentManager.findFragmentByTag(tag)?.view != null && supportFragmentManager.findFragmentByTag(tag)!!.isResumed }

    /**
     * requireView and the !! throw if the screen is not there, so this is called after
     * waitForScreen.
     */
    private fun LoginActivity.screen(tag: String) = supportFragmentManager.findFragmentByTag(tag)!!.requireView()

    private fun LoginActivity.profileLoaded() =
        waitUntil { PreferenceManager.getDefaultSharedPreferences(this).getString(Constants.PROFILE_NAME, null) != null }

    /**
     * This returns null when Ann has no image; the !! throws if no user with Ann's email exists.
     */
    private fun annImage(): String? = backend.server.read { it.userByEmail("ann@example.com")!!.image }

    @Test
    fun theGooglePictureBecomesTheAvatarWhenTheNewUserGoesOn() {
        // This builds an 8x8 RGB image, encodes it as PNG in memory, stores it on the server, and
        // uses its media URL as the Google profile picture.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }
        val picture = backend.server.storeMedia(png.toByteArray())
        GoogleSignIn.setAccount("g-1", "google-id-token", "ann@example.com", "Ann", Uri.parse("${backend.server.baseUrl}media/$picture"))
        val login = Robolectric.buildActivity(LoginActivity::class.java, Intent().putExtra("FROM_SPLASH_ACTIVITY", true)).setup().get()
        login.findViewById<Button>(R.id.view_social_login_google_button).performClick()
        // The Google button starts an activity for a result; giving that same intent a RESULT_OK
        // reply completes the sign-in.
        shadowOf(login).receiveResult(shadowOf(login).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent())
        login.waitForScreen("SetUpProfileFragment")
        login.profileLoaded()
        // The provider picture is downloaded into the app's pictures folder and shown first.
        val pictures = login.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        val avatar = login.screen("SetUpProfileFragment").findViewById<ImageView>(R.id.fragment_welcome_page_image_view)
        waitUntil { avatar.drawable != null }
        // At least one file of non-zero length must be in the app's pictures folder.
        assertTrue(pictures.listFiles()!!.any { it.length() > 0 })
        assertEquals("Ann", login.screen("SetUpProfileFragment").findViewById<TextView>(R.id.fragment_welcome_page_name_text_view).text)

        login.screen("SetUpProfileFragment").findViewById<Button>(R.id.fragment_welcome_page_next_button).performClick()

        login.waitForScreen("FragmentOnBoardingFollow")
        assertNotNull(annImage())
        // After Next, Ann's image refers to an entry stored in the server's media.
        assertTrue(backend.server.read { it.media.containsKey(annImage()) })
    }

    @Test
    fun aPhotoTakenWithTheCameraBecomesTheAvatar() {
        val login = firstLogin()
        login.profileLoaded()
        shadowOf(login.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Without this resolve entry, the capture intent would match no activity.
        shadowOf(login.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE), ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" }
        })

        login.screen("SetUpProfileFragment").findViewById<TextView>(R.id.fragment_welcome_page_photo_text_view).performClick()
        // The second option of the picture dialog leads to the camera, as the action asserted
        // below shows.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.alert_dialog_picture_text_view_two).performClick()
        val capture = shadowOf(login).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        // The camera writes the photo where the app asked.
        val photo = File(login.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.lastPathSegment!!)
        // This writes 64 bytes, each with the value 7; the server's stored media must have the
        // same length.
        photo.writeBytes(ByteArray(64) { 7 })
        shadowOf(login).receiveResult(capture, Activity.RESULT_OK, Intent())

        waitUntil { annImage() != null }
        assertEquals(64, backend.server.read { it.media[annImage()]!!.bytes.size })
        login.screen("SetUpProfileFragment").findViewById<Button>(R.id.fragment_welcome_page_next_button).performClick()
        login.waitForScreen("FragmentOnBoardingFollow")
    }

    @Test
    fun withoutAPictureNextGoesStraightToTheSuggestions() {
        val login = firstLogin()

        login.screen("SetUpProfileFragment").findViewById<Button>(R.id.fragment_welcome_page_next_button).performClick()

        login.waitForScreen("FragmentOnBoardingFollow")
        // Skipping the picture leaves Ann with no image on the server.
        assertNull(annImage())
    }

    @Test
    fun followingASuggestedParentFollowsThemAndTakesThemOffTheList() {
        val bob = backend.server.createUser("bob@example.com", "secret1", "Bob")
        // Bob has a post and Cleo has none, and Bob is expected as the first suggested row.
        backend.server.createPost(bob.id, "Paper boats")
        backend.server.createUser("cleo@example.com", "secret1", "Cleo")
        val login = firstLogin()
        login.screen("SetUpProfileFragment").findViewById<Button>(R.id.fragment_welcome_page_next_button).performClick()
        login.waitForScreen("FragmentOnBoardingFollow")
        val follow = login.screen("FragmentOnBoardingFollow")
        val list = follow.findViewById<RecyclerView>(R.id.fragment_on_boarding_follow_recycler_view)
        waitUntil { list.childCount > 0 && list.rowName(0) == "Bob" }
        val counts = follow.findViewById<TextView>(R.id.fragment_on_boarding_follow_friends_counts_text_view)
        assertEquals("2 " + login.getString(R.string.parentsToFollow), counts.text.toString())
        assertEquals(2, list.adapter!!.itemCount)
        // Without an item animator, a removed row is detached at once, so childCount and
        // getChildAt change as soon as the update is applied.
        list.itemAnimator = null

        list.getChildAt(0).findViewById<TextView>(R.id.item_suggested_user_follow_text_view).performClick()

        // The count text counts down from 2 to 1 as one parent is followed.
        waitUntil { counts.text.toString() == "1 " + login.getString(R.string.parentsToFollow) }
        val ann = backend.server.read { it.userByEmail("ann@example.com")!!.id }
        assertEquals(listOf(bob.id), backend.server.followingOf(ann))
        waitUntil { list.childCount == 1 }
        assertEquals("Cleo", list.rowName(0))
    }

    @Test
    fun followingParentsOneAfterAnotherTakesOffEachFollowedRow() {
        val bob = backend.server.createUser("bob@example.com", "secret1", "Bob")
        backend.server.createPost(bob.id, "Paper boats")
        backend.server.createPost(bob.id, "Kites")
        val cleo = backend.server.createUser("cleo@example.com", "secret1", "Cleo")
        backend.server.createPost(cleo.id, "Sand castles")
        backend.server.createUser("dan@example.com", "secret1", "Dan")
        val login = firstLogin()
        login.screen("SetUpProfileFragment").findViewById<Button>(R.id.fragment_welcome_page_next_button).performClick()
        login.waitForScreen("FragmentOnBoardingFollow")
        val list = login.screen("FragmentOnBoardingFollow").findViewById<RecyclerView>(R.id.fragment_on_boarding_follow_recycler_view)
        waitUntil { list.childCount == 3 }
        list.itemAnimator = null
        val ann = backend.server.read { it.userByEmail("ann@example.com")!!.id }

        list.getChildAt(0).findViewById<TextView>(R.id.item_suggested_user_follow_text_view).performClick()
        // Both the server and the list are waited on before the next click, so that getChildAt(0)
        // is then the next parent still listed.
        waitUntil { backend.server.followingOf(ann).size == 1 && list.childCount == 2 }
        list.getChildAt(0).findViewById<TextView>(R.id.item_suggested_user_follow_text_view).performClick()
        waitUntil { backend.server.followingOf(ann).size == 2 }
        waitUntil { list.childCount == 1 }

        // Two follows are made from the top row, and the set check does not depend on which of Bob
        // or Cleo was first; Dan, with no posts, stays as the last row.
        assertEquals(setOf(bob.id, cleo.id), backend.server.followingOf(ann).toSet())
        assertEquals("Dan", list.rowName(0))
    }

    private fun RecyclerView.rowName(index: Int) =
        getChildAt(index).findViewById<TextView>(R.id.item_suggested_user_name_text_view).text.toString()

    @Test
    fun followingAllSuggestedParentsFollowsEachAndGoesOnToTheWelcome() {
        val bob = backend.server.createUser("bob@example.com", "secret1", "Bob")
        val cleo = backend.server.createUser("cleo@example.com", "secret1", "Cleo")
        val login = firstLogin()
        login.screen("SetUpProfileFragment").findViewById<Button>(R.id.fragment_welcome_page_next_button).performClick()
        login.waitForScreen("FragmentOnBoardingFollow")
        val follow = login.screen("FragmentOnBoardingFollow")
        waitUntil { follow.findViewById<RecyclerView>(R.id.fragment_on_boarding_follow_recycler_view).childCount > 0 }

        // This text view follows every suggested parent at once and moves on to the welcome
        // screen.
        follow.findViewById<TextView>(R.id.fragment_on_boarding_follow_friends_state_text_view).performClick()

        login.waitForScreen("WelcomeFragment")
        val ann = backend.server.read { it.userByEmail("ann@example.com")!!.id }
        assertEquals(setOf(bob.id, cleo.id), backend.server.followingOf(ann).toSet())
        // Each followed parent's topic is their id with "P" added.
        assertTrue(FirebaseMessaging.getSubscribedTopicsForTest().containsAll(listOf("${bob.id}P", "${cleo.id}P")))
    }

    @Test
    fun theWelcomeGreetsTheUserAndDoneEntersTheApp() {
        val login = firstLogin()
        login.screen("SetUpProfileFragment").findViewById<Button>(R.id.fragment_welcome_page_next_button).performClick()
        login.waitForScreen("FragmentOnBoardingFollow")
        login.screen("FragmentOnBoardingFollow").findViewById<Button>(R.id.fragment_on_boarding_follow_next_button).performClick()
        login.waitForScreen("WelcomeFragment")

        // The greeting puts the profile name into "Welcome Ann!".
        assertEquals("Welcome Ann!", login.screen("WelcomeFragment").findViewById<TextView>(R.id.fragment_welcome_user_name_text_view).text)
        login.screen("WelcomeFragment").findViewById<Button>(R.id.fragment_welcome_done_button).performClick()

        // Done starts MainContainerActivity and finishes the login activity.
        assertEquals(MainContainerActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertTrue(login.isFinishing)
    }
}
