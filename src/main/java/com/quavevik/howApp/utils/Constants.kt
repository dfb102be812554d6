/*
 * Gathers the app's shared literals in one object, so callers use Constants.X instead of repeating
 * strings and numbers. Kotlin inlines the const vals into each caller at compile time, while the
 * two URL vars are read at runtime. The age-group and Polish month lookups return their input
 * unchanged when they don't know it, and getCalendarMonth throws on non-numbers.
 */
package com.quavevik.howApp.utils

/**
 * App-wide values: the backend base URL, preference and intent extra keys, request codes,
 * Mixpanel event and property names, FCM topics, SKUs, and the age-group and calendar-month
 * lookups. BASE_URL is a var so a test or the start command can point it at a local backend
 * before the Dagger graph builds Retrofit.
 */
object Constants {

    /**
     * As a var, its value is read each time a caller uses it, and code that copied it earlier
     * keeps the old value.
     */
    var BASE_URL: String = "http://localhost:8080/"

    /** FCM's legacy send host (fcm/ApiServiceInterface); a var like BASE_URL, for the local stand-in's /fcm/send. */
    var FCM_URL: String = "https://fcm.googleapis.com/"

    const val DEFAULT_LANGUAGE = "en"
    const val MIXPANEL_TOKEN = "mixpanel_token"
    const val KEY = "key=fcm_server_key"
    const val APP_ID = "app_id"
    const val WECHAT_APP_SECRET = "wechat_app_secret"
    const val INSTA_CLIENT_ID = "insta_client_id"
    const val INSTA_SECRET = "insta_secret"
    /**
     * This is the OAuth 2.0 grant type for exchanging the code from AuthenticationDialog for a
     * token.
     */
    const val GRANT_TYPE = "authorization_code"
    /**
     * AuthenticationDialog sends this as redirect_uri and treats any url that starts with it as
     * the redirect. It must therefore match the redirect registered for INSTA_CLIENT_ID and be a
     * prefix of the url Instagram returns to.
     */
    const val redirect_url = "http://localhost/"
    const val TYPE_INSTA = "instagram"
    const val TYPE_TWITTER = "twitter"

    /**
     * LOGIN_MANUAL and SIGNUP_MANUAL share the value "manual", so a stored or compared value
     * cannot tell a manual login from a manual signup.
     */
    const val LOGIN_MANUAL = "manual"
    const val LOGIN_SOCIAL = "social"
    const val SIGNUP_MANUAL = "manual"

    /**
     * These are stored-value keys; CATEGORIES, THEMES and LANG_CODE are read from preferences by
     * SharedPreferenceUtils. Renaming a key string leaves the value saved under the old key
     * unreadable. Two constants with the same string would read and write one entry.
     */
    const val ACCESS_TOKEN = "access_token"
    const val ACCOUNT_HOLD = "account_hold"
    const val CANCELLED_OR_EXPIRED = "cancelled_or_expired"
    const val CANCELLED_USER = "cancelled_user"
    const val CATEGORIES = "categories"
    const val CLIENT_ID = "client_id"
    const val CONTACT_SYNCED = "contact_synced"
    const val DEEP_LINK_URL = "deep_link_url"
    const val DOWNLOADED_PRINTABLE_IDS = "downloaded_printable_ids"
    const val DYNAMIC_LINK_REFER_ID = "dynamic_link_refer_id"
    const val EXPIRY = "expiry"
    const val FACEBOOK_SYNCED = "facebook_synced"
    const val FB_SYNC = "fb_sync"
    const val FCM_REGISTRATION = "fcm_registration"
    const val FCM_TOKEN = "fcm_token"
    const val FOLLOWING_COUNT = "following_count"
    const val HAS_DATA_CHANGED = "has_data_changed"
    const val INSTA_SYNCED = "insta_synced"
    const val INSTA_USER_NAME = "insta_user_name"
    const val IN_ACTIVE = "in_active"
    const val IS_CATEGORIES_SUBSCRIBED = "is_categories_subscribed"
    const val IS_FRIST = "is_frist"
    const val IS_PAID = "is_paid"
    const val LANG_CODE = "lang_code"
    const val LATITUDE = "latitude"
    const val LONGITUDE = "longitude"
    const val MYFOLLOWINGLIST = "myfollowinglist"
    const val PHONE_SYNC = "phone_sync"
    const val PROFILE_ADDRESS = "profile_address"
    const val PROFILE_IMAGE = "profile_image"
    const val PROFILE_IS_AMBASSADOR = "profile_is_ambassador"
    const val PROFILE_NAME = "profile_name"
    const val PROFILE_PICTURE = "profile_picture"
    const val PROFILE_TITLE = "profile_title"
    const val PROFILE_URL = "profile_url"
    const val PUBLISHED_CONTENT_LIST = "published_content_list"
    const val PURCHASE_CONTENT_LIST = "purchase_content_list"
    const val RECOMMENDATION = "recommendation"
    const val REMOVE_FIRST_SHELF = "remove_first_shelf"
    const val SORT_ACTIVITY_BY = "sort_activity_by"
    const val SORT_ACTIVITY_BY_AGE_GROUP = "sort_activity_by_age_group"
    const val SUBSCRIBE_HOWAPP_TODAY = "subscribe_howapp_today"
    const val TEMPORARY_EXPERIENCE_DATA = "temporary_experience_data"
    const val THEMES = "themes"
    const val TODAY_RECOMMENDATION_CHECKED = "today_recommendation_checked"
    const val TOTAL_COINS = "total_coins"
    const val TRACK_INVITE_FAMILY_MEMBER = "track_invite_family_member"
    const val TRACK_REVIEW = "track_review"
    const val TRACK_SHARE_PROFILE = "track_share_profile"
    const val TRACK_SUBSCRIPTION = "track_subscription"
    const val TRACK_UNLOCK_PAID_STORIES = "track_unlock_paid_stories"
    const val TRACK_UPLOAD_ACTIVITY = "track_upload_activity"
    const val TWITTER_SYNCED = "twitter_synced"
    const val TWITTER_USER_NAME = "twitter_user_name"
    const val USER_EMAIL = "user_email"
    const val USER_ID = "user_id"
    const val USER_LOGIN_DATE = "user_login_date"
    const val USER_LOGIN_TYPE = "user_login_type"
    const val USER_NAME = "user_name"
    const val USER_PASSWORD = "user_password"
    const val USER_PROVIDER = "user_provider"
    const val USER_PROVIDER_ID = "user_provider_id"
    const val USER_SUGGEST_CANCEL = "user_suggest_cancel"

    /**
     * Extra keys up to WECHAT_RESULT_AUTH: sender and receiver must use the same constant, since a
     * mismatched key makes the receiver read null or its default.
     */
    const val ARG_MEDIA_URI = "arg_media_uri"
    const val ARG_MEDIA_URI_FOR_WEBVIEW = "arg_media_uri_for_webview"
    const val COMMENT_ID = "comment_id"
    const val COMMENT_USER_NAME = "comment_user_name"
    const val CONTENT_TYPE = "content_type"
    const val CONV_ID = "conv_id"
    const val POST_ID = "post_id"
    const val REMINDER = "reminder"
    const val REMINDER_ACTIVITY = "reminder_activity"
    const val REMINDER_DATE = "reminder_date"
    const val REMINDER_ID = "reminder_id"
    const val REMINDER_MESSAGE = "reminder_message"
    const val SENDER_ID = "sender_id"
    const val SENDER_NAME = "sender_name"
    const val WECHAT_RESULT_AUTH = "wechat_result_auth"

    /**
     * The request codes are distinct, so a result or permission callback can tell which request
     * answered. All of them fit the lower 16 bits that FragmentActivity accepts for request codes.
     */
    const val READ_STORAGE = 11
    const val WRITE_EXTERNAL_STORAGE = 12
    const val REQUEST_IMAGE_CAPTURE = 13
    const val REQUEST_VIDEO_CAPTURE = 14
    const val REQUEST_READ_CONTACT = 15
    const val REQUEST_LOCATION = 101

    /**
     * HOWAPP_TODAY is also the prefix that getTodayKeysToSubscribe builds on, so changing it
     * changes every topic name derived from it.
     */
    const val HOWAPP_TODAY = "HOWAPP_TODAY"
    const val HOWAPP_USAGE_TIP = "HOWAPP_USAGE_TIP"
    const val POPUP_TRIGGER = "POPUP_TRIGGER"
    const val HOWAPP_AVATAR_CHANGE = "HOWAPP_AVATAR_CHANGE"
    const val HOWAPP_AMBASSADOR_PROGRAM = "HOWAPP_AMBASSADOR_PROGRAM"

    /**
     * Coin SKUs must equal the product ids configured in the store, since a billing query for an
     * unknown id returns no product.
     */
    const val FIFTEEN_COINS = "fifteen_coins"
    const val FIFTY_COINS = "fifty_coins"
    const val FIVE_COINS = "five_coins"
    const val HUNDRED_COINS = "hundred_coins"

    /**
     * Event and property names up to TWITTER_PROFILE_CLICKED are in alphabetical order, and each
     * value is its name in lowercase. Analytics groups data by these strings, so renaming one
     * starts a new series instead of continuing the old one.
     */
    const val ACTIVITY_ADDED_TO_ROUTINE = "activity_added_to_routine"
    const val ACTIVITY_DELETED = "activity_deleted"
    const val ADDED_CONTENT = "added_content"
    const val ADD_CHILD_TODAY_CLICKED = "add_child_today_clicked"
    const val ADD_CHILD_TODAY_SUBMITTED = "add_child_today_submitted"
    const val ADD_TO_ROUTINE = "add_to_routine"
    const val ADD_TO_ROUTINE_PAGE = "add_to_routine_page"
    const val ADD_TO_SHELF = "add_to_shelf"
    const val ADD_TO_SHELF_PAGE = "add_to_shelf_page"
    const val ADVANCED_POST_CLOSED = "advanced_post_closed"
    const val ALREADY_HAVE_ACCOUNT = "already_have_account"
    const val AVATAR_ONBOARDING_PAGE = "avatar_onboarding_page"
    const val AVATAR_UPDATED = "avatar_updated"
    const val CANCELLED = "cancelled"
    const val CLAP_DETAIL_PAGE = "clap_detail_page"
    const val COMMENTED = "commented"
    const val COMMENT_CLAPPED = "comment_clapped"
    const val COMMENT_REPLIED = "comment_replied"
    const val COMMENT_TAPPED = "comment_tapped"
    const val COMPLETE = "complete"
    const val CONTACTS_SYNC_TAPPED = "contacts_sync_tapped"
    const val CONTENT_CREATION_POPUP_PAGE = "content_creation_popup_page"
    const val CONTENT_DETAILS_PAGE = "content_details_page"
    const val CONTENT_FILTER_PAGE = "content_filter_page"
    const val CONTENT_TAPPED = "content_tapped"
    const val CREATE_ACTIVITY_FIRST = "create_activity_first"
    const val CREATE_ACTIVITY_FOURTH = "create_activity_fourth"
    const val CREATE_ACTIVITY_PREVIEW = "create_activity_preview"
    const val CREATE_ACTIVITY_ROUTINE_PAGE = "create_activity_routine_page"
    const val CREATE_ACTIVITY_SECOND = "create_activity_second"
    const val CREATE_POST = "create_post"
    const val DRAFTES = "draftes"
    const val FB_CONNECT_TAPPED = "fb_connect_tapped"
    const val FIFTH_SUB_PAGE = "fifth_sub_page"
    const val FILTER_CLICKED = "filter_clicked"
    const val FIRST_SUB_PAGE = "first_sub_page"
    const val FOLLOWING_PAGE = "following_page"
    const val FOLLOW_CANCELLED = "follow_cancelled"
    const val FOLLOW_TAPPED = "follow_tapped"
    const val FOURTH_SUB_PAGE = "fourth_sub_page"
    const val GET_STARTED = "get_started"
    const val HOME_PAGE = "home_page"
    const val INBOX_DETAIL_PAGE = "inbox_detail_page"
    const val INITIATED = "initiated"
    const val INSTA_CONNECT = "insta_connect"
    const val INSTA_PROFILE_CLICKED = "insta_profile_clicked"
    const val INVITE_PAGE = "invite_page"
    const val INVITE_USER_CONTACT = "invite_user_contact"
    const val LANGUAGE_CHANGE = "language_change"
    const val LESSON_PLAN_PAGE = "lesson_plan_page"
    const val LOGIN_PAGE = "login_page"
    const val MANUAL_LOGIN = "manual_login"
    const val MANUAL_SIGNUP = "manual_signup"
    const val MEDIA_SELECTED = "media_selected"
    const val MESSAGE_INBOX = "message_inbox"
    const val MESSAGE_INBOX_PAGE = "message_inbox_page"
    const val MESSAGE_INBOX_SEARCH = "message_inbox_search"
    const val MONTHLY_CALENDAR_PAGE = "monthly_calendar_page"
    const val NEW_SHELF = "new_shelf"
    const val NEW_TODAY_PAGE = "new_today_page"
    const val NOTIFICATION_PAGE = "notification_page"
    const val NOTIFICATION_TAPPED = "notification_tapped"
    const val ON_BOARDING_FOLLOW = "on_boarding_follow"
    const val OPEN_TOUR = "open_tour"
    const val PAID_STORIES_PAGE = "paid_stories_page"
    const val PLANNING_ACTIVITY_BUTTON = "planning_activity_button"
    const val PLANNING_DOT_MENU_CLICKED = "planning_dot_menu_clicked"
    const val PLANNING_FAVOURITE_CLICKED = "planning_favourite_clicked"
    const val PLANNING_LANDING_PAGE = "planning_landing_page"
    const val PLAN_DATE_CLICKED = "plan_date_clicked"
    const val POPUP_CLICKED = "popup_clicked"
    const val POST_CREATED = "post_created"
    const val POST_DELETED = "post_deleted"
    const val PROFILE_ACTIVITY_PAGE = "profile_activity_page"
    const val PROFILE_CLAP_PAGE = "profile_clap_page"
    const val PROFILE_PAGE_ACTIVITY = "profile_page_activity"
    const val PROFILE_PAGE_CLAP = "profile_page_clap"
    const val PROFILE_PAGE_SHELF = "profile_page_shelf"
    const val PROFILE_SHARED = "profile_shared"
    const val PROFILE_SHELF_PAGE = "profile_shelf_page"
    const val PROFILE_VIEWED = "profile_viewed"
    const val PUBLISHED = "published"
    const val PURCHASE_CONTENT_PAGE = "purchase_content_page"
    const val PURCHASE_PAGE = "purchase_page"
    const val QUICK_POST_PAGE = "quick_post_page"
    const val QUICK_POST_PREVIEW = "quick_post_preview"
    const val REPLY_CLAPPED = "reply_clapped"
    const val ROUTINE = "routine"
    const val ROUTINE_CREATION = "routine_creation"
    const val ROUTINE_EDIT = "routine_edit"
    const val SEARCH_ACTIVITIES_CLICKED = "search_activities_clicked"
    const val SEARCH_CONTENT = "search_content"
    const val SEARCH_PAGE = "search_page"
    const val SEARCH_USER = "search_user"
    const val SECOND_SUB_PAGE = "second_sub_page"
    const val SHARE_TAPPED = "share_tapped"
    const val SHELF = "shelf"
    const val SIGNUP_AGE_PICK = "signup_age_pick"
    const val SIGNUP_PAGE = "signup_page"
    const val SIXTH_SUB_PAGE = "sixth_sub_page"
    const val SOCIAL_LOGIN = "social_login"
    const val SUBSCRIBE_BUTTON_TAPPED = "subscribe_button_tapped"
    const val SUBSCRIPTION_CLOSE = "subscription_close"
    const val SUBSCRIPTION_SUCCESS = "subscription_success"
    /**
     * The message dialog's observer compares against its own "success" literal, not this constant,
     * so the two can change independently.
     */
    const val SUCCESS = "success"
    const val TAPPED_CALENDAR_DATE_HOME = "tapped_calendar_date_home"
    const val TAPPED_CLAP = "tapped_clap"
    const val THIRD_SUB_PAGE = "third_sub_page"
    const val TODAY_ACTIVITY_DONE_MARKED = "today_activity_done_marked"
    const val TWITTER_CONNECT = "twitter_connect"
    const val TWITTER_PROFILE_CLICKED = "twitter_profile_clicked"

    /**
     * mapOf keeps insertion order, so iteration and the reverse lookup's first match run from
     * "Under 2" to "10+". Each label and each code appears once, so the two directions are
     * one-to-one.
     */
    val getAgeGroup: Map<String, String> = mapOf(
        "Under 2" to "A",
        "2-3" to "B",
        "4-5" to "C",
        "6-7" to "D",
        "8-9" to "E",
        "10+" to "F"
    )

    /**
     * Maps a code back to its label by scanning the entries, so "C" gives "4-5". Unknown input,
     * including a label such as "4-5", comes back unchanged.
     */
    fun getAgeGroupKeys(value: String): String {
        return getAgeGroup.entries.firstOrNull { it.value == value }?.key ?: value
    }

    /**
     * Maps a label to its code, so "6-7" gives "D". The match is exact and case-sensitive, and a
     * code such as "D" is not a key, so it is returned as is.
     */
    fun getAgeGroupValues(key: String): String {
        return getAgeGroup[key] ?: key
    }

    /**
     * There is no validation: "C" gives "AGE_GROUP_C", and any other input gets the same prefix.
     */
    fun getAgeGroupKeysToSubscribe(value: String): String {
        return "AGE_GROUP_$value"
    }

    fun getTodayKeysToSubscribe(value: String): String {
        return "${HOWAPP_TODAY}_$value"
    }

    /**
     * Turns a one-based month into the zero-based index that java.util.Calendar uses: "03" and " 3
     * " both give "2", and "12" gives "11". A non-numeric value throws NumberFormatException, and
     * the range is not checked, so "0" gives "-1".
     */
    fun getCalendarMonth(month: String): String {
        return (month.trim().toInt() - 1).toString()
    }

    /**
     * The input is trimmed and upper-cased before matching, and uppercase() ignores the device
     * locale, so "march", " 3 " and "03" all give "Marzec". Leading-zero forms exist only up to
     * "09". Anything else returns the original, untrimmed input.
     */
    fun getCalendarMonthNameInPolish(month: String): String {
        return when (month.trim().uppercase()) {
            "1", "01", "JANUARY" -> "Styczeń"
            "2", "02", "FEBRUARY" -> "Luty"
            "3", "03", "MARCH" -> "Marzec"
            "4", "04", "APRIL" -> "Kwiecień"
            "5", "05", "MAY" -> "Maj"
            "6", "06", "JUNE" -> "Czerwiec"
            "7", "07", "JULY" -> "Lipiec"
            "8", "08", "AUGUST" -> "Sierpień"
            "9", "09", "SEPTEMBER" -> "Wrzesień"
            "10", "OCTOBER" -> "Październik"
            "11", "NOVEMBER" -> "Listopad"
            "12", "DECEMBER" -> "Grudzień"
            else -> month
        }
    }
}
