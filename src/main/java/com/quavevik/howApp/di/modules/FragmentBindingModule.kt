/*
 * Registers every listed fragment class with dagger-android: each @ContributesAndroidInjector
 * method makes Dagger generate a @FragmentScoped subcomponent of AppComponent and add its factory
 * to the injector map, keyed by the returned class. When a fragment asks to be injected,
 * dagger-android looks up that class in the map, builds the subcomponent and fills the fragment's
 * @Inject members from the app-wide modules. The methods are never called by hand; only the return
 * types matter, and declaration order has no effect.
 */
package com.quavevik.howApp.di.modules

import com.quavevik.howApp.di.scopes.FragmentScoped
import com.quavevik.howApp.ui.PdfReaderFragment
import com.quavevik.howApp.ui.addChild.FragmentRecommendation
import com.quavevik.howApp.ui.addMedia.AddMediaFragment
import com.quavevik.howApp.ui.addMedia.albums.AlbumsFragment
import com.quavevik.howApp.ui.addMedia.multipleImage.MultipleImageFragment
import com.quavevik.howApp.ui.billing.BillingFragment
import com.quavevik.howApp.ui.billing.ManagePaymentFragment
import com.quavevik.howApp.ui.billing.PurchaseFragment
import com.quavevik.howApp.ui.changeLanguage.ChangeLanguageFragment
import com.quavevik.howApp.ui.coin.BuyCoinsFragment
import com.quavevik.howApp.ui.coin.PaidStoriesFragment
import com.quavevik.howApp.ui.coin.PurchaseContentFragment
import com.quavevik.howApp.ui.comments.CommentRepliesFragment
import com.quavevik.howApp.ui.comments.CommentsFragment
import com.quavevik.howApp.ui.conversation.ConversationFragment
import com.quavevik.howApp.ui.conversation.message.MessageFragment
import com.quavevik.howApp.ui.createActivity.CreateActivityFragment
import com.quavevik.howApp.ui.createActivity.PreviewActivityFragment
import com.quavevik.howApp.ui.dashboard.ClapsDetailsFragment
import com.quavevik.howApp.ui.dashboard.DashboardFragment
import com.quavevik.howApp.ui.download.DownloadedContentFragment
import com.quavevik.howApp.ui.editProfile.DeleteAccountFragment
import com.quavevik.howApp.ui.editProfile.EditAgeGroupFragment
import com.quavevik.howApp.ui.editProfile.EditNotificationFragment
import com.quavevik.howApp.ui.editProfile.EditProfileFragment
import com.quavevik.howApp.ui.explore.ExploreFragment
import com.quavevik.howApp.ui.findFriends.FindFriendsFragment
import com.quavevik.howApp.ui.findFriends.FragmentInviteFriends
import com.quavevik.howApp.ui.following.FollowingFragment
import com.quavevik.howApp.ui.forYou.ForYouFragment
import com.quavevik.howApp.ui.forgotPassword.ForgotPasswordFragment
import com.quavevik.howApp.ui.hostExperience.HostExperienceCreateFragment
import com.quavevik.howApp.ui.hostExperience.HostExperienceFragment
import com.quavevik.howApp.ui.inviteFriends.InviteFriendsFragment
import com.quavevik.howApp.ui.lessonPlan.LessonPlanFragment
import com.quavevik.howApp.ui.lessonPlan.editLessonPlan.EditLessonPlanFragment
import com.quavevik.howApp.ui.lessonPlan.editPostInLesson.EditPostInLessonFragment
import com.quavevik.howApp.ui.lessonPlan.savePostToLesson.SavePostToLessonFragment
import com.quavevik.howApp.ui.library.LibraryFragment
import com.quavevik.howApp.ui.main.OnBoardingFragment
import com.quavevik.howApp.ui.noInternet.BecomeVipFragment
import com.quavevik.howApp.ui.noInternet.NoInternetFragment
import com.quavevik.howApp.ui.notification.NotificationFragment
import com.quavevik.howApp.ui.postDetails.ContentDetailsFragment
import com.quavevik.howApp.ui.postDetails.PostDetailsFragment
import com.quavevik.howApp.ui.postsFromFollowedUser.PostsFromFollowedUserFragment
import com.quavevik.howApp.ui.primer.AssignOtherActivityToRoutineFragment
import com.quavevik.howApp.ui.primer.PlanActivityFragment
import com.quavevik.howApp.ui.primer.activityDetails.RoutineActivityDetailsFragment
import com.quavevik.howApp.ui.primer.calendarView.CalendarFragment
import com.quavevik.howApp.ui.primer.editActivity.EditActivityFragment
import com.quavevik.howApp.ui.primer.editRoutine.EditRoutineFragment
import com.quavevik.howApp.ui.primer.favorites.FavoritesActivityFragment
import com.quavevik.howApp.ui.primer.routineActivity.RoutineActivityFragment
import com.quavevik.howApp.ui.privacyPolicy.PrivacyPolicyFragment
import com.quavevik.howApp.ui.profile.ProfileFragment
import com.quavevik.howApp.ui.quickShare.FragmentImagePicker
import com.quavevik.howApp.ui.quickShare.FragmentQuickShare
import com.quavevik.howApp.ui.search.SearchByCategory
import com.quavevik.howApp.ui.search.SearchFragment
import com.quavevik.howApp.ui.searchUser.SearchUserFragment
import com.quavevik.howApp.ui.seeAllMedia.SeeAllMediaFragment
import com.quavevik.howApp.ui.seeAllSuggestedUsers.FragmentSeeAllSuggestedUser
import com.quavevik.howApp.ui.settings.DisconnectSocialMediaFragment
import com.quavevik.howApp.ui.settings.SettingsFragment
import com.quavevik.howApp.ui.share.ShareMediaFragment
import com.quavevik.howApp.ui.subscription.SubscriptionFragment
import com.quavevik.howApp.ui.termsAndConditions.TermsAndConditionsFragment
import com.quavevik.howApp.ui.welcome.ConnectToFriendsFragment
import com.quavevik.howApp.ui.welcome.FragmentOnBoardingFollow
import com.quavevik.howApp.ui.welcome.SetUpProfileFragment
import com.quavevik.howApp.ui.welcome.SyncContactFragment
import com.quavevik.howApp.ui.welcome.WelcomeFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class FragmentBindingModule {

    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindWelcomeFragment(): WelcomeFragment

    /**
     * FindFriendsFragment lives in the findFriends package next to FragmentInviteFriends, which is
     * bound separately further down; each class needs its own entry, since the map is keyed by
     * exact class.
     */
    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindFindFriendsFragment(): FindFriendsFragment

    /**
     * A fragment class with no entry here makes injection fail at runtime with an
     * IllegalArgumentException about the missing factory, so every newly injected screen must be
     * added.
     */
    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindSyncContactFragment(): SyncContactFragment

    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindConnectToFriendsFragment(): ConnectToFriendsFragment

    /**
     * The method name is misspelled, but Dagger ignores method names here and keys the injector by
     * SearchFragment, so renaming it changes no behaviour.
     */
    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindSearchFramgent(): SearchFragment

    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindEditProfileFragment(): EditProfileFragment

    /**
     * Dagger rejects the graph at compile time if two methods return the same fragment class,
     * because both would claim the same map key.
     */
    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindProfileFragment(): ProfileFragment

    /**
     * OnBoardingFragment comes from the main package, unlike welcome-package onboarding fragments
     * such as FragmentOnBoardingFollow; the imports decide which class is bound.
     */
    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindOnBoardingFragment(): OnBoardingFragment

    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindFollowingFragment(): FollowingFragment

    /**
     * CommentsFragment and CommentRepliesFragment, bound near the end, are distinct keys;
     * injecting one never covers the other.
     */
    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindCommentsFragment(): CommentsFragment

    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindForgotPasswordFragment(): ForgotPasswordFragment

    /**
     * CreateActivityFragment and PreviewActivityFragment share the createActivity package, but
     * each gets its own generated subcomponent and factory.
     */
    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindCreateActivityFragment(): CreateActivityFragment

    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindLessonPlanFragment(): LessonPlanFragment

    /**
     * Eight primer-package fragments are bound in this list, here and at several later entries;
     * grouping does not matter because only the set of return types counts.
     */
    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindRoutineActivityFragment(): RoutineActivityFragment

    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindChangeLanguageFragment(): ChangeLanguageFragment

    /**
     * bindTermsAndConsitions keeps its spelling; the key is TermsAndConditionsFragment, so callers
     * are unaffected.
     */
    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindTermsAndConsitions(): TermsAndConditionsFragment

    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindExploreFragment(): ExploreFragment

    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindLibraryFragment(): LibraryFragment

    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindCalendarFragment(): CalendarFragment

    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindPlanActivityFragment(): PlanActivityFragment

    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindPreviewActivityFragment(): PreviewActivityFragment

    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindFavoritesActivityFragment(): FavoritesActivityFragment

    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindEditActivityFragment(): EditActivityFragment

    /**
     * ConversationFragment and MessageFragment, from conversation and its message subpackage, each
     * build their own subcomponent when injected.
     */
    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindConversationFragment(): ConversationFragment

    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindEditRoutineFragment(): EditRoutineFragment

    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindRoutineActivityDetailsFragment(): RoutineActivityDetailsFragment

    /**
     * The method says Lesson while the returned type is EditLessonPlanFragment; as everywhere in
     * this module, only the return type is used.
     */
    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindEditLessonFragment(): EditLessonPlanFragment

    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindSettingsFragment(): SettingsFragment

    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindPrivacyPolicyFragment(): PrivacyPolicyFragment

    /**
     * The method name says InLesson, but the bound class is SavePostToLessonFragment from
     * lessonPlan.savePostToLesson.
     */
    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindSavePostInLessonFragment(): SavePostToLessonFragment

    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindEditPostInLessonFragment(): EditPostInLessonFragment

    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindMessageFragment(): MessageFragment

    /**
     * Fragments injected through these entries share the singleton objects from AppComponent's
     * modules, but unscoped providers such as CompositeDisposable give each injection a fresh
     * instance.
     */
    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindDashboardFragment(): DashboardFragment

    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindContentDetailsFragment(): ContentDetailsFragment

    /**
     * InviteFriendsFragment from inviteFriends differs from FragmentInviteFriends in findFriends;
     * both are bound, and importing the wrong one here would duplicate a key or leave the other
     * unbound.
     */
    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindInviteFriendsFragment(): InviteFriendsFragment

    /**
     * The name speaks of changing the age group, yet the key is EditAgeGroupFragment.
     */
    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindChangeAgeGroupFragment(): EditAgeGroupFragment

    /**
     * bindOnEditNotificationFragment binds EditNotificationFragment; the extra On in the name has
     * no effect.
     */
    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindOnEditNotificationFragment(): EditNotificationFragment

    /**
     * SearchByCategory lacks the Fragment suffix but is bound the same way, keyed by that exact
     * class.
     */
    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindSearchByCategoryFragment(): SearchByCategory

    /**
     * The name says DeleteMyAccount, while the bound class is DeleteAccountFragment from
     * editProfile.
     */
    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindDeleteMyAccountFragment(): DeleteAccountFragment

    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindPostDetailsFragment(): PostDetailsFragment

    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindShareMediaFragment(): ShareMediaFragment

    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindSubscriptionFragment(): SubscriptionFragment

    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindBillingFragment(): BillingFragment

    /**
     * PurchaseFragment here and PurchaseContentFragment in the coin package are different keys
     * despite their similar names.
     */
    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindPurchaseFragment(): PurchaseFragment

    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindManagePaymentFragment(): ManagePaymentFragment

    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindFragmentOnBoardingFollow(): FragmentOnBoardingFollow

    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindAddMediaFragment(): AddMediaFragment

    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindAssignOtherActivityToRoutineFragment(): AssignOtherActivityToRoutineFragment

    /**
     * PdfReaderFragment sits directly in the ui package rather than in a feature subpackage, as
     * its import shows.
     */
    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindPdfReaderFragment(): PdfReaderFragment

    /**
     * bindPostsFromFollowedUser returns PostsFromFollowedUserFragment; Dagger needs no Fragment
     * suffix on the method name.
     */
    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindPostsFromFollowedUser(): PostsFromFollowedUserFragment

    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindForYouFragment(): ForYouFragment

    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindSearchUserFragment(): SearchUserFragment

    /**
     * FragmentSeeAllSuggestedUser uses the Fragment-first naming also seen on
     * FragmentRecommendation, FragmentInviteFriends and the quickShare fragments; either way, the
     * key is the class.
     */
    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindSeeAllSuggestedUserFragment(): FragmentSeeAllSuggestedUser

    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindFragmentRecommendation(): FragmentRecommendation

    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindHostExperienceFragment(): HostExperienceFragment

    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindHostExperienceCreateFragment(): HostExperienceCreateFragment

    /**
     * bindSeeAllPostFragment binds SeeAllMediaFragment; when tracing where a screen is registered,
     * search for the class name, not the method.
     */
    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindSeeAllPostFragment(): SeeAllMediaFragment

    /**
     * AlbumsFragment and MultipleImageFragment are nested under addMedia but are registered here
     * at top level like AddMediaFragment, not through a child module.
     */
    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindAlbumsFragment(): AlbumsFragment

    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindMultipleImageFragment(): MultipleImageFragment

    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindNotificationFragment(): NotificationFragment

    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindFriendsInviteFragment(): FragmentInviteFriends

    /**
     * FragmentQuickShare and FragmentImagePicker both come from quickShare and are injected
     * independently.
     */
    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindQuickShareFragment(): FragmentQuickShare

    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindFragmentImagePicker(): FragmentImagePicker

    /**
     * The bindFragment prefix on the remaining methods is naming only; PaidStoriesFragment is the
     * key.
     */
    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindFragmentPaidStories(): PaidStoriesFragment

    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindFragmentBuyCoins(): BuyCoinsFragment

    /**
     * NoInternetFragment and BecomeVipFragment, bound below, share the noInternet package yet need
     * separate entries.
     */
    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindFragmentNoInternet(): NoInternetFragment

    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindFragmentDownloadedContent(): DownloadedContentFragment

    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindFragmentDisconnectSocialMedia(): DisconnectSocialMediaFragment

    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindFragmentCommentReplies(): CommentRepliesFragment


    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindFragmentPurchaseContent(): PurchaseContentFragment

    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindFragmentClapsDetails(): ClapsDetailsFragment

    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindFragmentBecomeVip(): BecomeVipFragment

    /**
     * This is the last entry; new fragments can be added anywhere in the class, since declaration
     * order is not significant.
     */
    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun bindFragmentSetUpProfile(): SetUpProfileFragment


}
