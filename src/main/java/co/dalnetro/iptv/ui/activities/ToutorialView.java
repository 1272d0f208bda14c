package co.dalnetro.iptv.ui.activities;

/**
 * Shows one tutorial site in WebActivity's web view. ToutorialGridAdapter passes its address,
 * "http://" + ip, in the "url_site" extra.
 */
public class ToutorialView extends WebActivity {

    @Override
    protected String url() {
        return getIntent().getStringExtra("url_site");
    }
}
