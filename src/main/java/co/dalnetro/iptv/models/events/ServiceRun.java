package co.dalnetro.iptv.models.events;

/**
 * The backend server answered the last reachability check.
 */
public class ServiceRun {
}
