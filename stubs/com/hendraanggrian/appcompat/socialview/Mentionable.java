/*
 * Stand-in for SocialView's Mentionable (com.hendraanggrian.appcompat:socialview), which no registry here serves:
 * an item that the mention suggestions show, with the members that the app overrides.
 */
package com.hendraanggrian.appcompat.socialview;

public interface Mentionable {
    CharSequence getUsername();

    CharSequence getDisplayname();

    Object getAvatar();
}
