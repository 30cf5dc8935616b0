package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.evlavo.kontaktkarte.dialer.controller.MainActivity;

// Kind 15 opens the app's store page from OutOfDateActivity; kind 27 the settings from SilentModeInfoBanner;
// kind 22 the store's subscription page from the shop's ProductWarningHint; kinds 0 and 1 MainActivity's drawer
// and search buttons.
public final class ViewClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ViewClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((DrawerLayout) ((MainActivity) this.target).views.drawerLayout).openDrawer(GravityCompat.START);
                break;
            case 1:
                ((MainActivity) this.target).openSearch(NavigationSource.NUM_PAD, null);
                break;
            // Kind 27: the silent-mode banner's action opens the settings, where silent mode is set
            // (SettingsActivity by name: the class is not in the build yet).
            case 27: {
                Context context = view.getContext();
                context.startActivity(new Intent().setClassName(context, "com.evlavo.kontaktkarte.dialer.controller.SettingsActivity"));
                break;
            }
            // Kind 10: the call log's load-more row shows its progress and asks the page for the rest.
            case 10: {
                LoadMoreView loadMoreView = (LoadMoreView) this.target;
                loadMoreView.binding.progressBar.setVisibility(View.VISIBLE);
                loadMoreView.binding.text.setVisibility(View.GONE);
                loadMoreView.eventBus.post(new LoadMoreEvent());
                break;
            }
            // Kind 22: the shop's "subscription still running" hint opens the store's subscription page.
            case 22: {
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions")));
                break;
            }
            default:
                new ActionRunnable2((Context) this.target, 2).run();
                break;
        }
    }
}
