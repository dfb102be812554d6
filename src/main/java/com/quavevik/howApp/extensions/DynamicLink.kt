/*
 * Two contact-invite helpers. createDynamicLink asks Firebase Dynamic Links for a short invite
 * link that carries the user's id. Once that asynchronous task finishes, it opens either an email
 * share chooser or an SMS composer. If shortening fails, the same channels are used with fallback
 * text and no link. getContacts reads the device's phone contacts into ContactModel items that a
 * caller can pass back as the contact to invite.
 */
package com.quavevik.howApp.extensions

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.preference.PreferenceManager
import android.provider.ContactsContract.CommonDataKinds
import android.provider.ContactsContract.CommonDataKinds.Contactables
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.ContactModel
import com.quavevik.howApp.utils.Constants
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.android.gms.tasks.Task

fun createDynamicLink(contact: ContactModel?, context: Context, viaEmail: Boolean) {
    val builder = Uri.Builder().scheme("https").authority("learnapp.example").appendPath("invite")
    // The referrer is the user id stored under Constants.USER_ID in the default shared
    // preferences; when nothing is stored, the parameter is an empty string.
    builder.appendQueryParameter("referId", PreferenceManager.getDefaultSharedPreferences(context).getString(Constants.USER_ID, ""))
    // buildShortDynamicLink only returns a Task, so nothing is shared until one of the listeners
    // below fires, and both listeners hold the given context until then.
    val task: Task<ShortDynamicLink> = FirebaseDynamicLinks.getInstance()
            .createDynamicLink()
            .setLink(builder.build())
            .setDomainUriPrefix("https://links.learnapp.example")
            .setAndroidParameters(DynamicLink.AndroidParameters.Builder("com.quavevik.howApp").setMinimumVersion(21).build())
            .setSocialMetaTagParameters(
                    DynamicLink.SocialMetaTagParameters.Builder()
                            .setTitle("Invitation to HowApp")
                            .setDescription(TextUtils.htmlEncode("I'd love to invite you to join HowApp to receive great learning tips"))
                            .setImageUrl(Uri.parse("https://learnapp.example/img/logo.png"))
                            .build())
            .buildShortDynamicLink()
    task.addOnSuccessListener {
                Log.i("asdkjsldsd", "short dtnmaiv link ${it.shortLink} ${builder.build()}")
                // viaEmail picks the channel: true sends an ACTION_SEND text through a chooser,
                // and false opens an smsto intent for the contact, which is read only on this
                // branch.
                if (viaEmail) {
                    val i = Intent(Intent.ACTION_SEND)
                    i.type = "text/plain"
                    i.putExtra(Intent.EXTRA_SUBJECT, context.resources.getString(R.string.invitationSubject))
                    i.putExtra(Intent.EXTRA_TEXT, context.resources.getString(R.string.invitationMailMessage) + " " + it.shortLink)
                    try {
                        // If no activity can handle the launch, the ActivityNotFoundException is
                        // caught and the noEmailClient toast is shown instead.
                        context.startActivity(Intent.createChooser(i, null))
                    } catch (ex: ActivityNotFoundException) {
                        val toast = Toast.makeText(context, R.string.noEmailClient, Toast.LENGTH_SHORT);
                        toast.show()
                    }

                } else {
                    val smsIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + contact?.phoneNumber))
                    // The phone number goes into the smsto URI and also, prefixed with a plus
                    // sign, into the address extra.
                    smsIntent.putExtra("address", "+" + contact?.phoneNumber)
                    smsIntent.putExtra("sms_body", context.resources.getString(R.string.invitationMessage) + " " + it.shortLink)
                    // resolveActivity first checks that some app handles the SMS intent, because
                    // startActivity would otherwise throw.
                    if (smsIntent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(smsIntent)
                    } else {
                        val toast = Toast.makeText(context, R.string.appNotAvailable, Toast.LENGTH_SHORT);
                        toast.show()
                    }
                }
            }
    // Fallback when shortening fails: the email subject gets the howAppLink string appended, and
    // both messages use texts that carry no short link.
    task.addOnFailureListener {
                if (viaEmail) {
                    val i = Intent(Intent.ACTION_SEND)
                    i.type = "text/plain"
                    i.putExtra(Intent.EXTRA_SUBJECT, context.resources.getString(R.string.invitationSubject) + context.resources.getString(R.string.howAppLink))
                    i.putExtra(Intent.EXTRA_TEXT, context.resources.getString(R.string.invitationMailMessage))
                    try {
                        context.startActivity(Intent.createChooser(i, null))
                    } catch (ex: ActivityNotFoundException) {
                        val toast = Toast.makeText(context, R.string.noEmailClient, Toast.LENGTH_SHORT);
                        toast.show()
                    }

                } else {
                    val smsIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + contact?.phoneNumber))
                    smsIntent.putExtra("address", "+" + contact?.phoneNumber)
                    smsIntent.putExtra("sms_body", context.resources.getString(R.string.invitationTextMessage))
                    if (smsIntent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(smsIntent)
                    } else {
                        val toast = Toast.makeText(context, R.string.appNotAvailable, Toast.LENGTH_SHORT);
                        toast.show()
                    }
                }
            }
}

/**
 * Suppresses the lint warning that getColumnIndex may return -1 when its result is passed to the
 * cursor getters.
 */
@SuppressLint("Range")
fun getContacts(activity: Activity): ArrayList<ContactModel> {
    // Stays empty when the query returns no cursor.
    var contactResponse = ArrayList<ContactModel>()
    val projection: Array<out String>? = arrayOf(
            Contactables.MIMETYPE, // 0
            Contactables.CONTACT_ID, // 1
            Contactables.DISPLAY_NAME_PRIMARY, // 2
            Contactables.PHOTO_URI, // 3
            Contactables.DATA, // 4
            Contactables.TYPE)
    // Filter the query to return only phone data rows of contacts
    // that have a phone number.
    val dataSelection: String? = Contactables.MIMETYPE + " in (?, ?) AND " + Contactables.HAS_PHONE_NUMBER + " = '1'"
    val dataSelectionArgs: Array<out String>? = arrayOf(
            CommonDataKinds.Phone.CONTENT_ITEM_TYPE)

    // ** Query Phone
    val cursor = activity.contentResolver.query(
            CommonDataKinds.Contactables.CONTENT_URI,
            projection, dataSelection,
            dataSelectionArgs,
            Contactables.SORT_KEY_ALTERNATIVE
    )
    val idxPhoto: Int
    val idxData: Int
    var idxMimeType = 0
    var idxName = 0
    var idxId = 0
    if (cursor != null) {
        idxMimeType = cursor.getColumnIndex(Contactables.MIMETYPE)
        idxId = cursor.getColumnIndex(Contactables.CONTACT_ID)
        idxName = cursor.getColumnIndex(Contactables.DISPLAY_NAME_PRIMARY)
        idxData = cursor.getColumnIndex(Contactables.DATA)
        idxPhoto = cursor.getColumnIndex(CommonDataKinds.Phone.PHOTO_URI)
        // Rows arrive sorted by the alternative sort key, and each phone row becomes one
        // ContactModel, so a contact with several numbers yields several entries.
        while (cursor.moveToNext()) {
            val id = cursor.getInt(idxId)
            val photoUri = cursor.getString(idxPhoto)
            val name = cursor.getString(idxName)
            val number = cursor.getString(idxData)
            val mimeType = cursor.getString(idxMimeType)
            // Keeps only phone rows, whose generic DATA column holds the phone number.
            if (mimeType == CommonDataKinds.Phone.CONTENT_ITEM_TYPE) {
                val contactModel = ContactModel(name, number, photoUri)
                // contains compares using ContactModel's equals and scans the whole list on each
                // call, so duplicate rows are dropped at a cost that grows with the square of the
                // row count.
                if (!contactResponse.contains(contactModel)) {
                    contactResponse.add(contactModel)
                }
                Log.i("wpoeipwew", contactModel.toString())
            }
        }
        cursor.close()
    }
    return contactResponse
}

/**
 * Receiver form for a nullable ContactModel; JvmName keeps its JVM signature apart from the
 * top-level createDynamicLink, which takes the same parameters.
 */
@JvmName("createDynamicLinkOf")
fun ContactModel?.createDynamicLink(context: Context, viaEmail: Boolean) = createDynamicLink(this, context, viaEmail)
