/*
 * Defines compile-time string constants, one per screen name, as shared keys so callers compare
 * against one spelling rather than retyped literals. Every value shown is distinct, so no two
 * constants can match the same key. Matching is exact and case-sensitive, and a few values do not
 * follow the UPPER_CASE name word for word. Those cases are noted below.
 */
package com.quavevik.howApp.utils

/**
 * Most values are the constant's name in CamelCase with "Fragment" at the end; exceptions follow.
 */
const val HOST_EXPERIENCE_FRAGMENT = "HostExperienceFragment"
const val EDIT_ACTIVITY_FRAGMENT = "EditActivityFragment"
const val CREATE_ACTIVITY_FRAGMENT = "CreateActivityFragment"
const val DELETE_ACCOUNT_FRAGMENT = "DeleteAccountFragment"
const val EDIT_LESSON_PLAN_FRAGMENT = "EditLessonPlanFragment"
const val EXPLORE_FRAGMENT = "ExploreFragment"
const val FOR_YOU_FRAGMENT = "ForYouFragment"
const val FOLLOWING_FRAGMENT = "FollowingFragment"
const val LIBRARY_FRAGMENT = "LibraryFragment"
const val POST_DETAILS_FRAGMENT = "PostDetailsFragment"
const val SEARCH_FRAGMENT = "SearchFragment"
const val PURCHASE_FRAGMENT = "PurchaseFragment"
const val DISCONNECT_SOCIAL_MEDIA_FRAGMENT = "DisconnectSocialMediaFragment"
const val FIND_FRIENDS_FRAGMENT = "FindFriendsFragment"


const val ADD_MEDIA_FRAGMENT = "AddMediaFragment"
const val SEE_ALL_MEDIA_FRAGMENT = "SeeAllMediaFragment"
/**
 * This value puts "Fragment" first. So do those at 230, 252 and 263 to 265, so a check like
 * endsWith("Fragment") misses them.
 */
const val FRAGMENT_ON_BOARDING_FOLLOW = "FragmentOnBoardingFollow"
const val FRAGMENT_SEE_ALL_SUGGESTED_USER = "FragmentSeeAllSuggestedUser"
const val FORGOT_PASSWORD_FRAGMENT = "ForgotPasswordFragment"
const val WELCOME_FRAGMENT = "WelcomeFragment"
const val SET_UP_PROFILE_FRAGMENT = "SetUpProfileFragment"
const val ON_BOARDING_FRAGMENT = "OnBoardingFragment"
const val FAVORITES_ACTIVITY_FRAGMENT = "FavoritesActivityFragment"
const val ROUTINE_ACTIVITY_DETAILS_FRAGMENT = "RoutineActivityDetailsFragment"
const val COMMENT_REPLIES_FRAGMENT = "CommentRepliesFragment"
const val COMMENTS_FRAGMENT = "CommentsFragment"
const val MANAGE_PAYMENT_FRAGMENT = "ManagePaymentFragment"
const val PURCHASE_CONTENT_FRAGMENT = "PurchaseContentFragment"
/**
 * The value says "Claps" while the name says CLAP; code that builds the key from the name would
 * not match.
 */
const val CLAP_DETAILS_FRAGMENT = "ClapsDetailsFragment"
const val MESSAGE_FRAGMENT = "MessageFragment"
const val CONVERSATION_FRAGMENT = "ConversationFragment"

const val DOWNLOADED_CONTENT_FRAGMENT = "DownloadedContentFragment"
const val CHANGE_LANGUAGE_FRAGMENT = "ChangeLanguageFragment"
const val TERMS_AND_CONDITIONS_FRAGMENT = "TermsAndConditionsFragment"
const val PRIVACY_POLICY_FRAGMENT = "PrivacyPolicyFragment"

const val SYNC_CONTACT_FRAGMENT = "SyncContactFragment"
/**
 * Shares words with FRAGMENT_INVITE_FRIENDS below but in a different order, so the two keys never
 * collide.
 */
const val INVITE_FRIENDS_FRAGMENT = "InviteFriendsFragment"
/**
 * Its value "FragmentInviteFriends" is distinct from "InviteFriendsFragment" above; mixing them up
 * sends a lookup to the other key.
 */
const val FRAGMENT_INVITE_FRIENDS = "FragmentInviteFriends"

const val CALENDAR_FRAGMENT = "CalendarFragment"
const val ROUTINE_ACTIVITY_FRAGMENT = "RoutineActivityFragment"
const val ASSIGN_OTHER_ACTIVITY_TO_ROUTINE_FRAGMENT = "AssignOtherActivityToRoutineFragment"

const val ALBUMS_FRAGMENT = "AlbumsFragment"

const val PREVIEW_ACTIVITY_FRAGMENT = "PreviewActivityFragment"
const val PLAN_ACTIVITY_FRAGMENT = "PlanActivityFragment"

const val FRAGMENT_IMAGE_PICKER = "FragmentImagePicker"
const val FRAGMENT_RECOMMENDATION = "FragmentRecommendation"
const val FRAGMENT_QUICK_SHARE = "FragmentQuickShare"
const val MULTIPLE_IMAGE_FRAGMENT = "MultipleImageFragment"
/**
 * Like the others, this is only a string; nothing here ties it to a class, so renaming a screen
 * does not update it.
 */
const val NO_INTERNET_FRAGMENT = "NoInternetFragment"
const val SHARE_MEDIA_FRAGMENT = "ShareMediaFragment"

const val SETTINGS_FRAGMENT = "SettingsFragment"
const val EDIT_PROFILE_FRAGMENT = "EditProfileFragment"
const val EDIT_NOTIFICATION_FRAGMENT = "EditNotificationFragment"
const val EDIT_AGE_GROUP_FRAGMENT = "EditAgeGroupFragment"
const val NOTIFICATION_FRAGMENT = "NotificationFragment"
const val HOST_EXPERIENCE_CREATE_FRAGMENT = "HostExperienceCreateFragment"
const val LESSON_PLAN_FRAGMENT = "LessonPlanFragment"
const val EDIT_POST_IN_LESSON_FRAGMENT = "EditPostInLessonFragment"
const val SAVE_POST_TO_LESSON_FRAGMENT = "SavePostToLessonFragment"
const val CONNECT_TO_FRIENDS_FRAGMENT = "ConnectToFriendsFragment"
const val BECOME_VIP_FRAGMENT = "BecomeVipFragment"
const val DASHBOARD_FRAGMENT = "DashboardFragment"
const val BILLING_FRAGMENT = "BillingFragment"
const val SUBSCRIPTION_FRAGMENT = "SubscriptionFragment"
const val BUY_COINS_FRAGMENT = "BuyCoinsFragment"
const val PDF_READER_FRAGMENT = "PdfReaderFragment"
const val PROFILE_FRAGMENT = "ProfileFragment"
const val SEARCH_USER_FRAGMENT = "SearchUserFragment"
const val PAID_STORIES_FRAGMENT = "PaidStoriesFragment"
const val POSTS_FROM_FOLLOWED_USER_FRAGMENT = "PostsFromFollowedUserFragment"
const val CONTENT_DETAILS_FRAGMENT = "ContentDetailsFragment"
const val EDIT_ROUTINE_FRAGMENT = "EditRoutineFragment"
/**
 * The only value without "Fragment" anywhere; a check on that word treats it differently from all
 * the others.
 */
const val SEARCH_BY_CATEGORY = "SearchByCategory"
