/*
 * Declares the inject call that InviteFriendsOnContextListener invokes on the activity's
 * component.
 */
package app.invitefriends;

public interface InviteFriendsInjector {
  void inject();
}
