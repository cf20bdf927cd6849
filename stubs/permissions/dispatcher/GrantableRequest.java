// Stand-in for PermissionsDispatcher's GrantableRequest: an action deferred until its permission is granted.
package permissions.dispatcher;

public interface GrantableRequest {
    void grant();
}
