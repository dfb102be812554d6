/*
 * Shows the device's phone contacts in a searchable list and lets the user invite one of them.
 * When the view is created, initialize wires the back button and search box, builds an
 * ItemContactAdapter over nameList, and checks the contacts permission. Once that permission is
 * held or granted, contacts runs on a background thread and posts its results into nameList on the
 * UI thread. Search text goes to the adapter's filter, and a tap on a row's invite button returns
 * through onContactItemClicked, which tracks a Mixpanel event and builds a dynamic link. The host
 * activity must implement NavigationInterface, and it is notified on every resume.
 */
package com.quavevik.howApp.ui.inviteFriends

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quavevik.howApp.R
import com.quavevik.howApp.entity.ContactModel
import com.quavevik.howApp.extensions.checkReadContactPermission
import com.quavevik.howApp.extensions.createDynamicLink
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.utils.hideSoftKeyboard
import com.mixpanel.android.mpmetrics.MixpanelAPI

import dagger.android.support.DaggerFragment

import org.jetbrains.anko.doAsync
import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber
import com.quavevik.howApp.extensions.lifecycleActivity

class InviteFriendsFragment : DaggerFragment(), ItemContactAdapter.onItemCallbacks {

    /**
     * Set in initialize, so until then the safe call in startMixPanel tracks nothing.
     */
    var mixPanelApi: MixpanelAPI? = null

    lateinit var adapter : ItemContactAdapter
    /**
     * The adapter holds this exact list, so contacts refills it in place rather than replacing it,
     * and the adapter sees the new rows after notifyDataSetChanged.
     */
    val nameList = ArrayList<ContactModel>()

    /**
     * Assigned in onAttach, which the lifecycle runs before onResume, the only place it is read.
     */
    lateinit var listener: NavigationInterface

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_invite, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs here rather than in onCreateView because initialize finds widgets through
        // requireView, which throws until onCreateView has returned.
        initialize()

    }

    fun initialize(){

        mixPanelApi = MixpanelAPI.getInstance(context, Constants.MIXPANEL_TOKEN)

        // The back arrow hides the keyboard first, then pops this fragment off the back stack.
        requireView().findViewById<ImageView>(R.id.fragment_invite_back_image_view).setOnClickListener {

            hideSoftKeyboard(lifecycleActivity!!)
            lifecycleActivity!!.supportFragmentManager.popBackStack()
        }
        // Safe to call before the adapter exists: contacts only touches the adapter inside a post
        // to the UI thread, and that post cannot run until this UI-thread method returns.
        checkReadContactPermission()

        adapter = ItemContactAdapter(context!!, nameList, this)
        requireView().findViewById<RecyclerView>(R.id.fragment_invite_recycler_view).layoutManager =
            LinearLayoutManager(context!!)

        requireView().findViewById<RecyclerView>(R.id.fragment_invite_recycler_view).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.fragment_invite_recycler_view).setItemViewCacheSize(nameList.size)

        requireView().findViewById<EditText>(R.id.fragment_invite_search_edit_text).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Each edit re-runs the filter with the whole current text, and an empty box
                // brings back the full list.
                adapter.getFilter().filter(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })



    }

    /**
     * Either requests READ_CONTACTS, with the answer arriving in onRequestPermissionsResult, or,
     * when the extension reports the permission as held, loads contacts at once on a background
     * thread.
     */
    private fun checkReadContactPermission() {
        if (!context!!.checkReadContactPermission()) {
            requestPermissions(
                arrayOf(Manifest.permission.READ_CONTACTS),
                Constants.REQUEST_READ_CONTACT
            )
        } else {
            doAsync {
                contacts()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == Constants.REQUEST_READ_CONTACT) {
            // An empty grantResults means the request was cancelled; only index 0 is checked
            // because just one permission was asked for.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                doAsync{contacts()}
            } else {
                Log.i("InviteFragment","Permission denied")
            }
        }
    }


    /**
     * Runs on a background thread. It reads the contacts into a list of its own, and the UI
     * thread swaps them into nameList, which the adapter shows. It also returns nameList.
     */
    fun  contacts(): ArrayList<ContactModel> {
        val found = ArrayList<ContactModel>()
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Phone.MIMETYPE,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.PHOTO_URI,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.TYPE

        )

        val selectionArgs = arrayOf(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)

        val contactsUri: Uri
        // Contactables exists from API 18 on; older versions query the generic Data table instead,
        // and the MIME type check below keeps only phone rows either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            contactsUri = ContactsContract.CommonDataKinds.Contactables.CONTENT_URI
        } else {
            contactsUri = ContactsContract.Data.CONTENT_URI
        }

        // Rows come back ordered by the alternative sort key, and found keeps that order.
        val cursor = lifecycleActivity!!.contentResolver.query(
            contactsUri,
            projection,
            ("${ContactsContract.Data.MIMETYPE} in (?, ?) AND " + "${ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER} = '1'"),
            selectionArgs,
            ContactsContract.Data.SORT_KEY_ALTERNATIVE
        )

        if (cursor != null) {
            // Column indexes are looked up once, outside the loop, rather than on every row.
            val mIdx_Mime = cursor.getColumnIndex(ContactsContract.Data.MIMETYPE)
            val mIdx_contact_id = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)
            val mIdx_displayName = cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME)
            val mIdx_HomeNumber = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
            val mIdx_imageURI = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI)

            while (cursor.moveToNext()){

                val contact_id = cursor.getInt(mIdx_contact_id)
                val thumbnailUri = cursor.getString(mIdx_imageURI)
                val name = cursor.getString(mIdx_displayName)
                val homeNumber = cursor.getString(mIdx_HomeNumber)
                val curMime = cursor.getString(mIdx_Mime)

                // Only phone rows become ContactModels, and rows of any other MIME type fall
                // through the when untouched.
                when (curMime) {
                    ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE -> {
                        var model = ContactModel(name, homeNumber, thumbnailUri)
                        // A row equal to one already in found, as judged by ContactModel's equals,
                        // is dropped; the contains scan makes each add linear in the list size.
                        if(!found.contains(model)) found.add(model)
                        Log.i("wpoeipwew", model.toString())
                    }
                }

            }
            // nameList and the adapter change only on the UI thread, so the RecyclerView never
            // sees the list mid-update; an empty result shows a toast instead of notifying.
            requireActivity().runOnUiThread {
                nameList.clear()
                nameList.addAll(found)
                if (nameList.isEmpty()) {
                    Toast.makeText(requireActivity(), R.string.noContact, Toast.LENGTH_SHORT).apply {
                        show()
                    }

                } else {
                    adapter.notifyDataSetChanged()
                }
            }

            // A null cursor skips this whole block, leaving the list as it was with no notice.
            cursor.close()
        }
        return nameList
    }
    /**
     * Reached from the adapter when a row's invite button is tapped.
     */
    override fun onContactItemClicked(contact : ContactModel) {

        hideSoftKeyboard(lifecycleActivity!!)

        // Tracking runs before the link is built, and a JSON failure inside it does not stop the
        // link.
        startMixPanel(contact)

        contact.createDynamicLink(context!!, false)

    }

    override fun onResume() {
        super.onResume()
        // Notifies the host each time this screen comes back to the foreground.
        listener.inviteFriendsFragmentOnResume()
    }

    companion object {
        fun newInstance(): InviteFriendsFragment {
            return InviteFriendsFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Throws ClassCastException if the host context does not implement NavigationInterface.
        listener = context as NavigationInterface
    }

    /**
     * Sends the contact's name and number as properties of the invite event; a JSONException is
     * only logged.
     */
    private fun startMixPanel(contactModel: ContactModel) {
        // start mix panel
        try {
            val mixPanelData = JSONObject()

            mixPanelData.put("contact_name", contactModel.name)
            mixPanelData.put("contact_number", contactModel.phoneNumber)

            mixPanelApi?.track(Constants.INVITE_USER_CONTACT, mixPanelData)

        } catch (e: JSONException) {
            Timber.i("Unable to create JSON object")
        }
    }

    interface NavigationInterface {
        fun inviteFriendsFragmentOnResume()
    }

}
