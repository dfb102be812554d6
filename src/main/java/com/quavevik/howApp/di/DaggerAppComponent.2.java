package com.quavevik.howApp.di;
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
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFragmentBecomeVip;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFragmentBuyCoins;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFragmentClapsDetails;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFragmentCommentReplies;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFragmentDisconnectSocialMedia;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFragmentDownloadedContent;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindOnEditNotificationFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindWelcomeFragment;
import com.quavevik.howApp.ui.PdfReaderFragment;
import com.quavevik.howApp.ui.addChild.FragmentRecommendation;
import com.quavevik.howApp.ui.addMedia.AddMediaFragment;
import com.quavevik.howApp.ui.addMedia.albums.AlbumsFragment;
import com.quavevik.howApp.ui.addMedia.multipleImage.MultipleImageFragment;
import com.quavevik.howApp.ui.billing.BillingFragment;
import com.quavevik.howApp.ui.billing.ManagePaymentFragment;
import com.quavevik.howApp.ui.billing.PurchaseFragment;
import com.quavevik.howApp.ui.changeLanguage.ChangeLanguageFragment;
import com.quavevik.howApp.ui.coin.BuyCoinsFragment;
import com.quavevik.howApp.ui.coin.PaidStoriesFragment;
import com.quavevik.howApp.ui.coin.PurchaseContentFragment;
import com.quavevik.howApp.ui.comments.CommentRepliesFragment;
import com.quavevik.howApp.ui.comments.CommentsFragment;
import com.quavevik.howApp.ui.conversation.ConversationFragment;
import com.quavevik.howApp.ui.conversation.message.MessageFragment;
import com.quavevik.howApp.ui.createActivity.CreateActivityFragment;
import com.quavevik.howApp.ui.createActivity.PreviewActivityFragment;
import com.quavevik.howApp.ui.dashboard.ClapsDetailsFragment;
import com.quavevik.howApp.ui.dashboard.DashboardFragment;
import com.quavevik.howApp.ui.download.DownloadedContentFragment;
import com.quavevik.howApp.ui.editProfile.DeleteAccountFragment;
import com.quavevik.howApp.ui.editProfile.EditAgeGroupFragment;
import com.quavevik.howApp.ui.editProfile.EditNotificationFragment;
import com.quavevik.howApp.ui.editProfile.EditProfileFragment;
import com.quavevik.howApp.ui.explore.ExploreFragment;
import com.quavevik.howApp.ui.findFriends.FindFriendsFragment;
import com.quavevik.howApp.ui.findFriends.FragmentInviteFriends;
import com.quavevik.howApp.ui.following.FollowingFragment;
import com.quavevik.howApp.ui.forYou.ForYouFragment;
import com.quavevik.howApp.ui.forgotPassword.ForgotPasswordFragment;
import com.quavevik.howApp.ui.fullScreen.FullScreenActivity;
import com.quavevik.howApp.ui.fullScreen.FullScreenMediaActivity;
import com.quavevik.howApp.ui.hostExperience.HostExperienceCreateFragment;
import com.quavevik.howApp.ui.hostExperience.HostExperienceFragment;
import com.quavevik.howApp.ui.inviteFriends.InviteFriendsFragment;
import com.quavevik.howApp.ui.lessonPlan.LessonPlanFragment;
import com.quavevik.howApp.ui.lessonPlan.editLessonPlan.EditLessonPlanFragment;
import com.quavevik.howApp.ui.lessonPlan.editPostInLesson.EditPostInLessonFragment;
import com.quavevik.howApp.ui.lessonPlan.savePostToLesson.SavePostToLessonFragment;
import com.quavevik.howApp.ui.library.LibraryFragment;
import com.quavevik.howApp.ui.login.LoginActivity;
import com.quavevik.howApp.ui.main.MainContainerActivity;
import com.quavevik.howApp.ui.main.OnBoardingFragment;
import com.quavevik.howApp.ui.mediaInWebView.MediaWebViewActivity;
import com.quavevik.howApp.ui.noInternet.BecomeVipFragment;
import com.quavevik.howApp.ui.noInternet.NoInternetFragment;
import com.quavevik.howApp.ui.notification.NotificationFragment;
import com.quavevik.howApp.ui.postDetails.ContentDetailsFragment;
import com.quavevik.howApp.ui.postDetails.PostDetailsFragment;
import com.quavevik.howApp.ui.postsFromFollowedUser.PostsFromFollowedUserFragment;
import com.quavevik.howApp.ui.primer.AssignOtherActivityToRoutineFragment;
import com.quavevik.howApp.ui.primer.PlanActivityFragment;
import com.quavevik.howApp.ui.primer.activityDetails.RoutineActivityDetailsFragment;
import com.quavevik.howApp.ui.primer.calendarView.CalendarFragment;
import com.quavevik.howApp.ui.primer.editActivity.EditActivityFragment;
import com.quavevik.howApp.ui.primer.editRoutine.EditRoutineFragment;
import com.quavevik.howApp.ui.primer.favorites.FavoritesActivityFragment;
import com.quavevik.howApp.ui.primer.routineActivity.RoutineActivityFragment;
import com.quavevik.howApp.ui.privacyPolicy.PrivacyPolicyFragment;
import com.quavevik.howApp.ui.profile.ProfileFragment;
import com.quavevik.howApp.ui.quickShare.FragmentImagePicker;
import com.quavevik.howApp.ui.quickShare.FragmentQuickShare;
import com.quavevik.howApp.ui.register.RegisterActivity;
import com.quavevik.howApp.ui.search.SearchByCategory;
import com.quavevik.howApp.ui.search.SearchFragment;
import com.quavevik.howApp.ui.searchUser.SearchUserFragment;
import com.quavevik.howApp.ui.seeAllMedia.SeeAllMediaFragment;
import com.quavevik.howApp.ui.seeAllSuggestedUsers.FragmentSeeAllSuggestedUser;
import com.quavevik.howApp.ui.settings.DisconnectSocialMediaFragment;
import com.quavevik.howApp.ui.settings.SettingsFragment;
import com.quavevik.howApp.ui.share.ShareMediaFragment;
import com.quavevik.howApp.ui.splash.SplashActivity;
import com.quavevik.howApp.ui.subscription.SubscriptionFragment;
import com.quavevik.howApp.ui.termsAndConditions.TermsAndConditionsFragment;
import com.quavevik.howApp.ui.welcome.ConnectToFriendsFragment;
import com.quavevik.howApp.ui.welcome.FragmentOnBoardingFollow;
import com.quavevik.howApp.ui.welcome.SetUpProfileFragment;
import com.quavevik.howApp.ui.welcome.SyncContactFragment;
import com.quavevik.howApp.ui.welcome.WelcomeFragment;

import dagger.android.AndroidInjector;
import dagger.internal.MapBuilder;
import java.util.Map;

import javax.inject.Provider;

/**
 * Dagger implementation of AppComponent. It keys each activity and fragment class to a provider of
 * that screen's subcomponent builder, so every screen is injected through its own subcomponent.
 * Instances come only from builder(), because the constructor is private.
 */
public final class DaggerAppComponent implements AppComponent {

  /**
   * None of these provider fields is final or set where it is declared, so each one stays null
   * until it is assigned. The constructor's only step is initialize, so that is where they must be
   * filled before the map below reads them. A field left unassigned would put a null provider into
   * the map.
   */
  private Provider<
      FragmentBindingModule_BindDashboardFragment.DashboardFragmentSubcomponent.Builder>
      dashboardFragmentSubcomponentBuilderProvider;

  /**
   * The map holds this one provider for every ConversationFragment lookup, so a single field per
   * screen class is enough.
   */
  private Provider<
      FragmentBindingModule_BindConversationFragment.ConversationFragmentSubcomponent.Builder>
      conversationFragmentSubcomponentBuilderProvider;

  private Provider<
          FragmentBindingModule_BindCommentsFragment.CommentsFragmentSubcomponent.Builder>
      commentsFragmentSubcomponentBuilderProvider;

  /**
   * The field and subcomponent are named EditLessonPlan, while the module class says EditLesson.
   * The map key is EditLessonPlanFragment, so search by the screen class, not the module name.
   */
  private Provider<
          FragmentBindingModule_BindEditLessonFragment
              .EditLessonPlanFragmentSubcomponent.Builder>
      editLessonPlanFragmentSubcomponentBuilderProvider;

  private Provider<
          FragmentBindingModule_BindCreateActivityFragment
              .CreateActivityFragmentSubcomponent.Builder>
      createActivityFragmentSubcomponentBuilderProvider;

  /**
   * Keyed by EditPostInLessonFragment. It is a separate subcomponent from the edit-lesson one
   * above, so each screen has its own injector.
   */
  private Provider<
      FragmentBindingModule_BindEditPostInLessonFragment.EditPostInLessonFragmentSubcomponent.Builder>
      editPostInLessonFragmentSubcomponentBuilderProvider;

  private Provider<
      FragmentBindingModule_BindContentDetailsFragment.ContentDetailsFragmentSubcomponent.Builder>
      contentDetailsFragmentSubcomponentBuilderProvider;

  /**
   * The module is called ChangeAgeGroup, but the subcomponent and map key are
   * EditAgeGroupFragment.
   */
  private Provider<
      FragmentBindingModule_BindChangeAgeGroupFragment.EditAgeGroupFragmentSubcomponent.Builder>
      editAgeGroupFragmentSubcomponentBuilderProvider;

  /**
   * Keyed by ConnectToFriendsFragment, which is one of the welcome screens alongside
   * WelcomeFragment, SyncContactFragment and SetUpProfileFragment.
   */
  private Provider<
      FragmentBindingModule_BindConnectToFriendsFragment
          .ConnectToFriendsFragmentSubcomponent.Builder>
      connectToFriendsFragmentSubcomponentBuilderProvider;

  private Provider<
      FragmentBindingModule_BindWelcomeFragment.WelcomeFragmentSubcomponent.Builder>
      welcomeFragmentSubcomponentBuilderProvider;

  private Provider<
      FragmentBindingModule_BindAddMediaFragment.AddMediaFragmentSubcomponent.Builder>
      addMediaFragmentSubcomponentBuilderProvider;

  private Provider<
      FragmentBindingModule_BindAlbumsFragment.AlbumsFragmentSubcomponent.Builder>
      albumsFragmentSubcomponentBuilderProvider;

  /**
   * Keyed by AssignOtherActivityToRoutineFragment. Class keys match exactly, so a subclass of this
   * fragment would not find this entry.
   */
  private Provider<
      FragmentBindingModule_BindAssignOtherActivityToRoutineFragment
          .AssignOtherActivityToRoutineFragmentSubcomponent.Builder>
      assignOtherActivityToRoutineFragmentSubcomponentBuilderProvider;

  /**
   * The module is BindFragmentBecomeVip, while the subcomponent and map key are BecomeVipFragment.
   */
  private Provider<
      FragmentBindingModule_BindFragmentBecomeVip.BecomeVipFragmentSubcomponent.Builder>
      becomeVipFragmentSubcomponentBuilderProvider;

  private Provider<
      FragmentBindingModule_BindBillingFragment.BillingFragmentSubcomponent.Builder>
      billingFragmentSubcomponentBuilderProvider;

  /**
   * Keyed by BuyCoinsFragment, which is listed next to the other coin screens,
   * PurchaseContentFragment and PaidStoriesFragment.
   */
  private Provider<
      FragmentBindingModule_BindFragmentBuyCoins.BuyCoinsFragmentSubcomponent.Builder>
      buyCoinsFragmentSubcomponentBuilderProvider;

  private Provider<
      FragmentBindingModule_BindCalendarFragment.CalendarFragmentSubcomponent.Builder>
      calendarFragmentSubcomponentBuilderProvider;

  private Provider<
      FragmentBindingModule_BindChangeLanguageFragment.ChangeLanguageFragmentSubcomponent.Builder>
      changeLanguageFragmentSubcomponentBuilderProvider;

  /**
   * The module is BindFragmentClapsDetails, but the map key is ClapsDetailsFragment.
   */
  private Provider<
      FragmentBindingModule_BindFragmentClapsDetails.ClapsDetailsFragmentSubcomponent.Builder>
      clapsDetailsFragmentSubcomponentBuilderProvider;

  /**
   * The module is BindFragmentCommentReplies, but the map key is CommentRepliesFragment, kept
   * apart from CommentsFragment.
   */
  private Provider<
      FragmentBindingModule_BindFragmentCommentReplies.CommentRepliesFragmentSubcomponent.Builder>
      commentRepliesFragmentSubcomponentBuilderProvider;

  /**
   * The module says DeleteMyAccount, while the subcomponent and map key are DeleteAccountFragment.
   */
  private Provider<
      FragmentBindingModule_BindDeleteMyAccountFragment.DeleteAccountFragmentSubcomponent.Builder>
      deleteAccountFragmentSubcomponentBuilderProvider;

  /**
   * The module is BindFragmentDisconnectSocialMedia, and the map key is
   * DisconnectSocialMediaFragment.
   */
  private Provider<
      FragmentBindingModule_BindFragmentDisconnectSocialMedia
          .DisconnectSocialMediaFragmentSubcomponent.Builder>
      disconnectSocialMediaFragmentSubcomponentBuilderProvider;

  /**
   * The module is BindFragmentDownloadedContent, and the map key is DownloadedContentFragment.
   */
  private Provider<
      FragmentBindingModule_BindFragmentDownloadedContent
          .DownloadedContentFragmentSubcomponent.Builder>
      downloadedContentFragmentSubcomponentBuilderProvider;

  private Provider<
      FragmentBindingModule_BindEditActivityFragment.EditActivityFragmentSubcomponent.Builder>
      editActivityFragmentSubcomponentBuilderProvider;

  /**
   * The module is BindOnEditNotificationFragment, while the subcomponent and map key are
   * EditNotificationFragment.
   */
  private Provider<
      FragmentBindingModule_BindOnEditNotificationFragment
          .EditNotificationFragmentSubcomponent.Builder>
      editNotificationFragmentSubcomponentBuilderProvider;

  private Provider<
      FragmentBindingModule_BindEditProfileFragment.EditProfileFragmentSubcomponent.Builder>
      editProfileFragmentSubcomponentBuilderProvider;

  private Provider<
      FragmentBindingModule_BindEditRoutineFragment.EditRoutineFragmentSubcomponent.Builder>
      editRoutineFragmentSubcomponentBuilderProvider;

  /**
   * Private, so builder() is the only way to get a component. It must finish initialize before
   * anything reads the provider fields.
   */
  private DaggerAppComponent(DaggerAppComponent.Builder builder) {
    // All provider wiring happens in this single call, once per component, before the instance
    // leaves the constructor.
    initialize(builder);
  }

  /**
   * Returns the AppComponent.Builder interface type, so callers never depend on this generated
   * class beyond this entry point.
   */
  public static AppComponent.Builder builder() {
    return new DaggerAppComponent.Builder();
  }

  // The providers hold subcomponent builders, so the map is built raw and handed out typed.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
  getMapOfClassOfAndProviderOfFactoryOf() {
    // 80 is the number of entries put below: 7 activities and 73 fragments. Keep it in step when a
    // screen is added or removed. Each class must appear only once, since the map holds one
    // provider per key. Every provider field named here must already be assigned when this runs.
    return (Map) MapBuilder
        .newMapBuilder(80)
        .put(SplashActivity.class, splashActivitySubcomponentBuilderProvider)
        .put(RegisterActivity.class, registerActivitySubcomponentBuilderProvider)
        .put(LoginActivity.class, loginActivitySubcomponentBuilderProvider)
        .put(MainContainerActivity.class, mainContainerActivitySubcomponentBuilderProvider)
        .put(FullScreenMediaActivity.class, fullScreenMediaActivitySubcomponentBuilderProvider)
        .put(FullScreenActivity.class, fullScreenActivitySubcomponentBuilderProvider)
        .put(MediaWebViewActivity.class, mediaWebViewActivitySubcomponentBuilderProvider)
        .put(PrivacyPolicyFragment.class, privacyPolicyFragmentSubcomponentBuilderProvider)
        .put(
            TermsAndConditionsFragment.class, termsAndConditionsFragmentSubcomponentBuilderProvider)
        .put(ForgotPasswordFragment.class, forgotPasswordFragmentSubcomponentBuilderProvider)
          .put(DashboardFragment.class, dashboardFragmentSubcomponentBuilderProvider)
        .put(ForYouFragment.class, forYouFragmentSubcomponentBuilderProvider)
        .put(ExploreFragment.class, exploreFragmentSubcomponentBuilderProvider)
        .put(SearchFragment.class, searchFragmentSubcomponentBuilderProvider)
        .put(ProfileFragment.class, profileFragmentSubcomponentBuilderProvider)
        .put(LibraryFragment.class, libraryFragmentSubcomponentBuilderProvider)
        .put(AddMediaFragment.class, addMediaFragmentSubcomponentBuilderProvider)
        .put(SearchByCategory.class, searchByCategorySubcomponentBuilderProvider)
        .put(ShareMediaFragment.class, shareMediaFragmentSubcomponentBuilderProvider)
        .put(MultipleImageFragment.class, multipleImageFragmentSubcomponentBuilderProvider)
        .put(SettingsFragment.class, settingsFragmentSubcomponentBuilderProvider)
        .put(EditProfileFragment.class, editProfileFragmentSubcomponentBuilderProvider)
        .put(ChangeLanguageFragment.class, changeLanguageFragmentSubcomponentBuilderProvider)
        .put(SubscriptionFragment.class, subscriptionFragmentSubcomponentBuilderProvider)
        .put(SeeAllMediaFragment.class, seeAllMediaFragmentSubcomponentBuilderProvider)
        .put(PostDetailsFragment.class, postDetailsFragmentSubcomponentBuilderProvider)
        .put(AlbumsFragment.class, albumsFragmentSubcomponentBuilderProvider)
        .put(HostExperienceFragment.class, hostExperienceFragmentSubcomponentBuilderProvider)
        .put(
            HostExperienceCreateFragment.class,
            hostExperienceCreateFragmentSubcomponentBuilderProvider)
        .put(FollowingFragment.class, followingFragmentSubcomponentBuilderProvider)
        .put(NotificationFragment.class, notificationFragmentSubcomponentBuilderProvider)
        .put(ConversationFragment.class, conversationFragmentSubcomponentBuilderProvider)
        .put(MessageFragment.class, messageFragmentSubcomponentBuilderProvider)
          .put(FindFriendsFragment.class, findFriendsFragmentSubcomponentBuilderProvider)
          .put(InviteFriendsFragment.class, inviteFriendsFragmentSubcomponentBuilderProvider)
          .put(SearchUserFragment.class, searchUserFragmentSubcomponentBuilderProvider)
          .put(CommentsFragment.class, commentsFragmentSubcomponentBuilderProvider)
          .put(LessonPlanFragment.class, lessonPlanFragmentSubcomponentBuilderProvider)
        .put(EditLessonPlanFragment.class, editLessonPlanFragmentSubcomponentBuilderProvider)
        .put(SavePostToLessonFragment.class, savePostToLessonFragmentSubcomponentBuilderProvider)
        .put(EditPostInLessonFragment.class, editPostInLessonFragmentSubcomponentBuilderProvider)
        .put(CreateActivityFragment.class, createActivityFragmentSubcomponentBuilderProvider)
        .put(
            PreviewActivityFragment.class, previewActivityFragmentSubcomponentBuilderProvider)
        .put(ContentDetailsFragment.class, contentDetailsFragmentSubcomponentBuilderProvider)
        .put(
            PostsFromFollowedUserFragment.class,
            postsFromFollowedUserFragmentSubcomponentBuilderProvider)
        .put(EditAgeGroupFragment.class, editAgeGroupFragmentSubcomponentBuilderProvider)
        .put(SyncContactFragment.class, syncContactFragmentSubcomponentBuilderProvider)
        .put(
            ConnectToFriendsFragment.class, connectToFriendsFragmentSubcomponentBuilderProvider)
        .put(WelcomeFragment.class, welcomeFragmentSubcomponentBuilderProvider)
        .put(FragmentInviteFriends.class, fragmentInviteFriendsSubcomponentBuilderProvider)
        .put(FragmentSeeAllSuggestedUser.class,
                fragmentSeeAllSuggestedUserSubcomponentBuilderProvider)
            .put(FragmentQuickShare.class, fragmentQuickShareSubcomponentBuilderProvider)
        .put(FragmentImagePicker.class, fragmentImagePickerSubcomponentBuilderProvider)
        .put(PlanActivityFragment.class, planActivityFragmentSubcomponentBuilderProvider)
        .put(RoutineActivityFragment.class, routineActivityFragmentSubcomponentBuilderProvider)
        .put(CalendarFragment.class, calendarFragmentSubcomponentBuilderProvider)
        .put(
            RoutineActivityDetailsFragment.class,
            routineActivityDetailsFragmentSubcomponentBuilderProvider)
        .put(FavoritesActivityFragment.class, favoritesActivityFragmentSubcomponentBuilderProvider)
        .put(EditRoutineFragment.class, editRoutineFragmentSubcomponentBuilderProvider)
        .put(
            AssignOtherActivityToRoutineFragment.class,
            assignOtherActivityToRoutineFragmentSubcomponentBuilderProvider)
        .put(BillingFragment.class, billingFragmentSubcomponentBuilderProvider)
        .put(PurchaseFragment.class, purchaseFragmentSubcomponentBuilderProvider)
        .put(EditActivityFragment.class, editActivityFragmentSubcomponentBuilderProvider)
        .put(DeleteAccountFragment.class, deleteAccountFragmentSubcomponentBuilderProvider)
        .put(OnBoardingFragment.class, onBoardingFragmentSubcomponentBuilderProvider)
        .put(EditNotificationFragment.class, editNotificationFragmentSubcomponentBuilderProvider)
        .put(ManagePaymentFragment.class, managePaymentFragmentSubcomponentBuilderProvider)
        .put(FragmentOnBoardingFollow.class, fragmentOnBoardingFollowSubcomponentBuilderProvider)
        .put(SetUpProfileFragment.class, setUpProfileFragmentSubcomponentBuilderProvider)
            .put(ClapsDetailsFragment.class, clapsDetailsFragmentSubcomponentBuilderProvider)
            .put(CommentRepliesFragment.class, commentRepliesFragmentSubcomponentBuilderProvider)
        .put(FragmentRecommendation.class, fragmentRecommendationSubcomponentBuilderProvider)
            .put(PurchaseContentFragment.class, purchaseContentFragmentSubcomponentBuilderProvider)
            .put(PaidStoriesFragment.class, paidStoriesFragmentSubcomponentBuilderProvider)
            .put(BuyCoinsFragment.class, buyCoinsFragmentSubcomponentBuilderProvider)
            .put(DisconnectSocialMediaFragment.class, disconnectSocialMediaFragmentSubcomponentBuilderProvider)
            .put(DownloadedContentFragment.class, downloadedContentFragmentSubcomponentBuilderProvider)
            .put(NoInternetFragment.class, noInternetFragmentSubcomponentBuilderProvider)
            .put(BecomeVipFragment.class, becomeVipFragmentSubcomponentBuilderProvider)
            .put(PdfReaderFragment.class, pdfReaderFragmentSubcomponentBuilderProvider)
            .build();
  }

}
