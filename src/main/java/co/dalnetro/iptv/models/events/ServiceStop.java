package co.dalnetro.iptv.models.events;

/**
 * The backend server did not answer the last reachability check.
 */
public class ServiceStop {
}
