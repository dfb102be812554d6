package com.quavevik.howApp.di;
import android.app.Application;
import android.content.SharedPreferences;

import com.quavevik.howApp.database.AppDatabase;
import com.quavevik.howApp.di.modules.ActivityBindingModule_BindFullMediaActivity;
import com.quavevik.howApp.di.modules.ActivityBindingModule_BindFullScreenMediaActivity;
import com.quavevik.howApp.di.modules.ActivityBindingModule_BindLoginActivity;
import com.quavevik.howApp.di.modules.ActivityBindingModule_BindMainContainerActivity;
import com.quavevik.howApp.di.modules.ActivityBindingModule_BindMediaInWebViewActivity;
import com.quavevik.howApp.di.modules.ActivityBindingModule_BindRegisterActivity;
import com.quavevik.howApp.di.modules.ActivityBindingModule_BindSplashActivity;
import com.quavevik.howApp.di.modules.ApiModule;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindAddMediaFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindAlbumsFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindAssignOtherActivityToRoutineFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindBillingFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindCalendarFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindChangeAgeGroupFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindChangeLanguageFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindCommentsFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindConnectToFriendsFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindContentDetailsFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindConversationFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindCreateActivityFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindDashboardFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindDeleteMyAccountFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindEditActivityFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindEditLessonFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindEditPostInLessonFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindEditProfileFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindEditRoutineFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindExploreFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFavoritesActivityFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFindFriendsFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFollowingFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindForYouFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindForgotPasswordFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFragmentBecomeVip;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFragmentBuyCoins;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFragmentClapsDetails;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFragmentCommentReplies;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFragmentDisconnectSocialMedia;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFragmentDownloadedContent;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFragmentImagePicker;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFragmentNoInternet;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFragmentOnBoardingFollow;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFragmentPaidStories;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFragmentPurchaseContent;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFragmentRecommendation;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFragmentSetUpProfile;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFriendsInviteFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindHostExperienceCreateFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindHostExperienceFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindInviteFriendsFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindLessonPlanFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindLibraryFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindManagePaymentFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindMessageFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindMultipleImageFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindNotificationFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindOnBoardingFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindOnEditNotificationFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindPdfReaderFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindPlanActivityFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindPostDetailsFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindPostsFromFollowedUser;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindPreviewActivityFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindPrivacyPolicyFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindProfileFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindPurchaseFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindQuickShareFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindRoutineActivityDetailsFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindRoutineActivityFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindSavePostInLessonFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindSearchByCategoryFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindSearchFramgent;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindSearchUserFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindSeeAllPostFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindSeeAllSuggestedUserFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindSettingsFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindShareMediaFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindSubscriptionFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindSyncContactFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindTermsAndConsitions;
import com.quavevik.howApp.di.modules.RxModule;

import javax.inject.Provider;

/**
 * Generated component that wires the app's dependencies together.
 * Holds the provider and builder fields for the subcomponents, modules
 * and shared objects.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Module instance kept on the component so the providers below can call its methods. It is one
   * instance shared by every consumer of this component.
   */
  private RxModule rxModule;

  /**
   * Same as rxModule: the single ApiModule instance the API-related providers read from.
   */
  private ApiModule apiModule;

  /**
   * The Application instance bound into the graph. applicationProvider hands this same object out,
   * so it lives as long as the component.
   */
  private Application application;

  /**
   * Each *SubcomponentBuilderProvider field holds a Provider of a builder, not a built
   * subcomponent, so every injection of a screen can start its own subcomponent. The field name
   * follows the subcomponent's name, not the binding module's name. Search by the subcomponent
   * name when tracing a screen.
   */
  private Provider<ActivityBindingModule_BindMainContainerActivity.MainContainerActivitySubcomponent.Builder> mainContainerActivitySubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindDashboardFragment.DashboardFragmentSubcomponent.Builder> dashboardFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindBillingFragment.BillingFragmentSubcomponent.Builder> billingFragmentSubcomponentBuilderProvider;

  /**
   * The module name is spelled BindSearchFramgent while the subcomponent and field use
   * SearchFragment. Search for both spellings when renaming.
   */
  private Provider<FragmentBindingModule_BindSearchFramgent.SearchFragmentSubcomponent.Builder> searchFragmentSubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_BindSplashActivity.SplashActivitySubcomponent.Builder> splashActivitySubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindSettingsFragment.SettingsFragmentSubcomponent.Builder> settingsFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindNotificationFragment.NotificationFragmentSubcomponent.Builder> notificationFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindConversationFragment.ConversationFragmentSubcomponent.Builder> conversationFragmentSubcomponentBuilderProvider;

  /**
   * Not the same binding as fragmentInviteFriendsSubcomponentBuilderProvider. This one comes from
   * BindInviteFriendsFragment and builds InviteFriendsFragmentSubcomponent, and the two must stay
   * separate entries.
   */
  private Provider<FragmentBindingModule_BindInviteFriendsFragment.InviteFriendsFragmentSubcomponent.Builder> inviteFriendsFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindFragmentSetUpProfile.SetUpProfileFragmentSubcomponent.Builder> setUpProfileFragmentSubcomponentBuilderProvider;

  /**
   * The module name BindTermsAndConsitions differs from TermsAndConditionsFragmentSubcomponent. A
   * text search for one spelling will not find the other.
   */
  private Provider<FragmentBindingModule_BindTermsAndConsitions.TermsAndConditionsFragmentSubcomponent.Builder> termsAndConditionsFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindPrivacyPolicyFragment.PrivacyPolicyFragmentSubcomponent.Builder> privacyPolicyFragmentSubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_BindLoginActivity.LoginActivitySubcomponent.Builder> loginActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_BindRegisterActivity.RegisterActivitySubcomponent.Builder> registerActivitySubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindOnBoardingFragment.OnBoardingFragmentSubcomponent.Builder> onBoardingFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindSearchUserFragment.SearchUserFragmentSubcomponent.Builder> searchUserFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindForgotPasswordFragment.ForgotPasswordFragmentSubcomponent.Builder> forgotPasswordFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindRoutineActivityFragment.RoutineActivityFragmentSubcomponent.Builder> routineActivityFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindCreateActivityFragment.CreateActivityFragmentSubcomponent.Builder> createActivityFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindEditRoutineFragment.EditRoutineFragmentSubcomponent.Builder> editRoutineFragmentSubcomponentBuilderProvider;

  /**
   * Comes from BindEditLessonFragment but builds EditLessonPlanFragmentSubcomponent. It is
   * distinct from lessonPlanFragmentSubcomponentBuilderProvider, which serves
   * BindLessonPlanFragment.
   */
  private Provider<FragmentBindingModule_BindEditLessonFragment.EditLessonPlanFragmentSubcomponent.Builder> editLessonPlanFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindRoutineActivityDetailsFragment.RoutineActivityDetailsFragmentSubcomponent.Builder> routineActivityDetailsFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindAddMediaFragment.AddMediaFragmentSubcomponent.Builder> addMediaFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindPreviewActivityFragment.PreviewActivityFragmentSubcomponent.Builder> previewActivityFragmentSubcomponentBuilderProvider;

  /**
   * Comes from BindSavePostInLessonFragment, while the subcomponent is named
   * SavePostToLessonFragmentSubcomponent ("In" versus "To").
   */
  private Provider<FragmentBindingModule_BindSavePostInLessonFragment.SavePostToLessonFragmentSubcomponent.Builder> savePostToLessonFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindAssignOtherActivityToRoutineFragment.AssignOtherActivityToRoutineFragmentSubcomponent.Builder> assignOtherActivityToRoutineFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindFavoritesActivityFragment.FavoritesActivityFragmentSubcomponent.Builder> favoritesActivityFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindEditPostInLessonFragment.EditPostInLessonFragmentSubcomponent.Builder> editPostInLessonFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindPlanActivityFragment.PlanActivityFragmentSubcomponent.Builder> planActivityFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindFragmentCommentReplies.CommentRepliesFragmentSubcomponent.Builder> commentRepliesFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindProfileFragment.ProfileFragmentSubcomponent.Builder> profileFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindFragmentNoInternet.NoInternetFragmentSubcomponent.Builder> noInternetFragmentSubcomponentBuilderProvider;

  /**
   * Comes from BindChangeAgeGroupFragment but builds EditAgeGroupFragmentSubcomponent, so "change"
   * and "edit" name the same screen here.
   */
  private Provider<FragmentBindingModule_BindChangeAgeGroupFragment.EditAgeGroupFragmentSubcomponent.Builder> editAgeGroupFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindExploreFragment.ExploreFragmentSubcomponent.Builder> exploreFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindManagePaymentFragment.ManagePaymentFragmentSubcomponent.Builder> managePaymentFragmentSubcomponentBuilderProvider;

  /**
   * Provider of the app's AppDatabase. Consumers take it from this provider, so whether they share
   * one instance depends on how the provider is built, not on the consumers.
   */
  private Provider<AppDatabase> provideDatabaseProvider;

  /**
   * Wraps the application field so bindings that need Application can depend on a Provider like
   * any other binding.
   */
  private Provider<Application> applicationProvider;

  /**
   * Comes from BindDeleteMyAccountFragment but builds DeleteAccountFragmentSubcomponent.
   */
  private Provider<FragmentBindingModule_BindDeleteMyAccountFragment.DeleteAccountFragmentSubcomponent.Builder> deleteAccountFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindChangeLanguageFragment.ChangeLanguageFragmentSubcomponent.Builder> changeLanguageFragmentSubcomponentBuilderProvider;

  /**
   * Comes from BindFullMediaActivity and builds FullScreenActivitySubcomponent. It is a different
   * binding from fullScreenMediaActivitySubcomponentBuilderProvider below, despite the similar
   * names.
   */
  private Provider<ActivityBindingModule_BindFullMediaActivity.FullScreenActivitySubcomponent.Builder> fullScreenActivitySubcomponentBuilderProvider;

  /**
   * Comes from BindFullScreenMediaActivity and builds FullScreenMediaActivitySubcomponent. Do not
   * merge it with fullScreenActivitySubcomponentBuilderProvider.
   */
  private Provider<ActivityBindingModule_BindFullScreenMediaActivity.FullScreenMediaActivitySubcomponent.Builder> fullScreenMediaActivitySubcomponentBuilderProvider;

  /**
   * Comes from BindOnEditNotificationFragment, while the subcomponent drops the "On" prefix:
   * EditNotificationFragmentSubcomponent.
   */
  private Provider<FragmentBindingModule_BindOnEditNotificationFragment.EditNotificationFragmentSubcomponent.Builder> editNotificationFragmentSubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_BindMediaInWebViewActivity.MediaWebViewActivitySubcomponent.Builder> mediaWebViewActivitySubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindPurchaseFragment.PurchaseFragmentSubcomponent.Builder> purchaseFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindSubscriptionFragment.SubscriptionFragmentSubcomponent.Builder> subscriptionFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindHostExperienceFragment.HostExperienceFragmentSubcomponent.Builder> hostExperienceFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindCalendarFragment.CalendarFragmentSubcomponent.Builder> calendarFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindEditActivityFragment.EditActivityFragmentSubcomponent.Builder> editActivityFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindHostExperienceCreateFragment.HostExperienceCreateFragmentSubcomponent.Builder> hostExperienceCreateFragmentSubcomponentBuilderProvider;

  /**
   * Provider of the SharedPreferences used across the graph. As with the database, sharing follows
   * from this provider, not from the consumers.
   */
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<FragmentBindingModule_BindMessageFragment.MessageFragmentSubcomponent.Builder> messageFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindEditProfileFragment.EditProfileFragmentSubcomponent.Builder> editProfileFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindCommentsFragment.CommentsFragmentSubcomponent.Builder> commentsFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindPostDetailsFragment.PostDetailsFragmentSubcomponent.Builder> postDetailsFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindPdfReaderFragment.PdfReaderFragmentSubcomponent.Builder> pdfReaderFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindFragmentBuyCoins.BuyCoinsFragmentSubcomponent.Builder> buyCoinsFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindLibraryFragment.LibraryFragmentSubcomponent.Builder> libraryFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindFragmentPaidStories.PaidStoriesFragmentSubcomponent.Builder> paidStoriesFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindFragmentDownloadedContent.DownloadedContentFragmentSubcomponent.Builder> downloadedContentFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindContentDetailsFragment.ContentDetailsFragmentSubcomponent.Builder> contentDetailsFragmentSubcomponentBuilderProvider;

  /**
   * Comes from BindFriendsInviteFragment and builds FragmentInviteFriendsSubcomponent. It is a
   * separate binding from inviteFriendsFragmentSubcomponentBuilderProvider, and the swapped word
   * order is the only difference in the names.
   */
  private Provider<FragmentBindingModule_BindFriendsInviteFragment.FragmentInviteFriendsSubcomponent.Builder> fragmentInviteFriendsSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindFragmentPurchaseContent.PurchaseContentFragmentSubcomponent.Builder> purchaseContentFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindPostsFromFollowedUser.PostsFromFollowedUserFragmentSubcomponent.Builder> postsFromFollowedUserFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindFragmentBecomeVip.BecomeVipFragmentSubcomponent.Builder> becomeVipFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindAlbumsFragment.AlbumsFragmentSubcomponent.Builder> albumsFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindShareMediaFragment.ShareMediaFragmentSubcomponent.Builder> shareMediaFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindFindFriendsFragment.FindFriendsFragmentSubcomponent.Builder> findFriendsFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindForYouFragment.ForYouFragmentSubcomponent.Builder> forYouFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindFollowingFragment.FollowingFragmentSubcomponent.Builder> followingFragmentSubcomponentBuilderProvider;

  /**
   * Comes from BindQuickShareFragment, while the subcomponent puts "Fragment" first:
   * FragmentQuickShareSubcomponent.
   */
  private Provider<FragmentBindingModule_BindQuickShareFragment.FragmentQuickShareSubcomponent.Builder> fragmentQuickShareSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindFragmentRecommendation.FragmentRecommendationSubcomponent.Builder> fragmentRecommendationSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindFragmentOnBoardingFollow.FragmentOnBoardingFollowSubcomponent.Builder> fragmentOnBoardingFollowSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindFragmentDisconnectSocialMedia.DisconnectSocialMediaFragmentSubcomponent.Builder> disconnectSocialMediaFragmentSubcomponentBuilderProvider;

  /**
   * Comes from BindSeeAllSuggestedUserFragment, while the subcomponent is
   * FragmentSeeAllSuggestedUserSubcomponent.
   */
  private Provider<FragmentBindingModule_BindSeeAllSuggestedUserFragment.FragmentSeeAllSuggestedUserSubcomponent.Builder> fragmentSeeAllSuggestedUserSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindMultipleImageFragment.MultipleImageFragmentSubcomponent.Builder> multipleImageFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindFragmentImagePicker.FragmentImagePickerSubcomponent.Builder> fragmentImagePickerSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindConnectToFriendsFragment.ConnectToFriendsFragmentSubcomponent.Builder> connectToFriendsFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindLessonPlanFragment.LessonPlanFragmentSubcomponent.Builder> lessonPlanFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindFragmentClapsDetails.ClapsDetailsFragmentSubcomponent.Builder> clapsDetailsFragmentSubcomponentBuilderProvider;

  /**
   * The subcomponent drops "Fragment": BindSearchByCategoryFragment builds
   * SearchByCategorySubcomponent.
   */
  private Provider<FragmentBindingModule_BindSearchByCategoryFragment.SearchByCategorySubcomponent.Builder> searchByCategorySubcomponentBuilderProvider;

  /**
   * Comes from BindSeeAllPostFragment but builds SeeAllMediaFragmentSubcomponent ("Post" versus
   * "Media").
   */
  private Provider<FragmentBindingModule_BindSeeAllPostFragment.SeeAllMediaFragmentSubcomponent.Builder> seeAllMediaFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindSyncContactFragment.SyncContactFragmentSubcomponent.Builder> syncContactFragmentSubcomponentBuilderProvider;
}
