/*
 * Multi-purpose adapter whose behavior depends on the runtime type of one target object. Each
 * interface method casts target to what it needs, so only the methods matching the chosen target
 * work; others throw ClassCastException. The int constructor builds an internal target: case 7
 * gives an 8-byte buffer for updateDigest, the default gives a locked LRU map for compilePattern.
 * The Object constructor wraps a given target, such as a file, resources, activity, toolbar
 * wrapper or WebView factory. The two callbacks move their work onto the main thread.
 */
package unnamed;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.MenuItem;
import android.webkit.WebView;

import com.lansano.otpublishers.headless.Public.Response.OTResponse;
import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.MainActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.util.regex.Pattern;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public class ProviderHolder implements DataLoaderFactory, ConsentResponseListener, ChannelSource, MenuItemClickListener, WebViewFactoryProvider, DigestKeyUpdater, CompletionListener {
    public final Object target;

    public ProviderHolder(int i) {
        switch (i) {
            case 4:
                this.target = new DispatchHandle(22);
                return;
            case 7:
                this.target = ByteBuffer.allocate(8);
                return;
            default:
                this.target = new GuardedValue('\0', 23);
                ((GuardedValue) this.target).value = new BoundedLruMap(134, 0.75f, true);
                return;
        }
    }
    @Override
    public void onSuccess(OTResponse otResponse) {
        DispatchRunnable3 dispatchRunnable3 = new DispatchRunnable3(2, this, otResponse);
        int i = SettingsFragment.DEFAULT_ARG;
        // Posts to the main looper, so the response is handled on the UI thread whatever thread
        // calls back.
        new Handler(Looper.getMainLooper()).post(dispatchRunnable3);
    }

    @Override
    public FileChannel openChannel() throws FileNotFoundException {
        return new FileInputStream((File) target).getChannel();
    }

    @Override
    public void updateDigest(byte[] keyBytes, Object value, MessageDigest messageDigest) {
        // A null value fails here when unboxed.
        Long option = (Long) value;
        messageDigest.update(keyBytes);
        // One shared 8-byte buffer is reused on every call, so the lock keeps concurrent calls
        // from mixing their bytes.
        synchronized ((ByteBuffer) target) {
            ((Buffer) (ByteBuffer) target).position(0);
            messageDigest.update(((ByteBuffer) target).putLong(option.longValue()).array());
        }
    }

    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        return (WebViewProviderBoundaryInterface) DescriptorKind.castToBoundary(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) target).createWebView(webView));
    }

    public Pattern compilePattern(String pattern) {
        GuardedValue cache = (GuardedValue) target;
        Object cached;
        synchronized (cache) {
            // Lookup and insert each take the lock, but compiling happens outside it; two threads
            // missing at once both compile, and the later put replaces the earlier entry.
            cached = ((BoundedLruMap) cache.value).get(pattern);
        }
        Pattern patternA = (Pattern) cached;

        if (patternA != null) {
            return patternA;
        }

        Pattern compile = Pattern.compile(pattern);
        GuardedValue cacheForPut = (GuardedValue) target;
        synchronized (cacheForPut) {
            ((BoundedLruMap) cacheForPut.value).put(pattern, compile);
        }
        return compile;
    }

    public void applySplashTheme() {
        TypedValue typedValue = new TypedValue();
        final MainActivity mainActivity = (MainActivity) target;
        Resources.Theme theme = mainActivity.getTheme();
        theme.resolveAttribute(R.attr.windowSplashScreenBackground, typedValue, true);
        // The icon is loaded only if the theme defines an animated splash icon.
        if (theme.resolveAttribute(R.attr.windowSplashScreenAnimatedIcon, typedValue, true)) {
            BundleUtils.loadIcon(typedValue.resourceId, mainActivity);
        }
        theme.resolveAttribute(R.attr.splashScreenIconSize, typedValue, true);
        // Switches to the post-splash theme only when the attribute exists and names a real
        // resource; id 0 leaves the theme as is.
        if (!theme.resolveAttribute(R.attr.postSplashScreenTheme, typedValue, true)) {
            return;
        }
        int resourceId = typedValue.resourceId;
        if (resourceId == 0) {
            return;
        }
        mainActivity.setTheme(resourceId);
    }

    @Override
    public DataLoader createLoader(BufferHolder bufferHolder) {
        // Serves resource ids by building an inner loader that turns a Uri into an InputStream.
        return new ResourceIdLoader((Resources) target, bufferHolder.build(Uri.class, InputStream.class));
    }

    @Override
    public void onComplete() {
        DispatchRunnable4 dispatchRunnable4 = new DispatchRunnable4(this, 18);
        int i = SettingsFragment.DEFAULT_ARG;
        new Handler(Looper.getMainLooper()).post(dispatchRunnable4);
    }

    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return (WebkitToCompatConverterBoundaryInterface) DescriptorKind.castToBoundary(WebkitToCompatConverterBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) target).getWebkitToCompatConverter());
    }

    public ProviderHolder(Object obj) {
        this.target = obj;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Forwards the click to the window callback with feature id 0, and returns its answer
        // about whether it was handled.
        return ((ToolbarWrapper) target).windowCallback.onMenuItemSelected(0, menuItem);
    }

    @Override
    public String[] getFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) target).getSupportedFeatures();
    }
}
