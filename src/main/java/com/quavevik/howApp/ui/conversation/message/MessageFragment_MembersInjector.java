/*
 * Fills a MessageFragment's dependencies after the fragment has been constructed. The constructor
 * and create only store the two providers and fetch nothing. Each injectMembers call pulls a fresh
 * value from both providers. It first sets the child-fragment injector through the DaggerFragment
 * helper, then writes the conversation view model straight into the fragment's field.
 */
package com.quavevik.howApp.ui.conversation.message;

import androidx.fragment.app.Fragment;

import com.quavevik.howApp.ui.conversation.ConversationViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class MessageFragment_MembersInjector implements MembersInjector<MessageFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ConversationViewModel> conversationViewModelProvider;

  public MessageFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ConversationViewModel> conversationViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.conversationViewModelProvider = conversationViewModelProvider;
  }

  public static MembersInjector<MessageFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ConversationViewModel> conversationViewModelProvider) {
    return new MessageFragment_MembersInjector(
        childFragmentInjectorProvider, conversationViewModelProvider);  }

  @Override
  public void injectMembers(MessageFragment instance) {
    // The helper's parameter is a DaggerFragment, so MessageFragment has to extend that class for
    // this call to compile.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectConversationViewModel(instance, conversationViewModelProvider.get());
  }

  /**
   * Static, so one field can be set without building an injector; the direct assignment needs
   * conversationViewModel to be non-private and non-final in MessageFragment.
   */
  public static void injectConversationViewModel(MessageFragment instance,
      ConversationViewModel conversationViewModel) {
    instance.conversationViewModel = conversationViewModel;
  }
}
