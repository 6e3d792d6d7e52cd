/*
 * Exercises the internal classes one test at a time against a MainActivity built fresh for each
 * test: generated data bindings, the int-keyed dispatch runnables and click listeners, tint hooks,
 * saved-state parcels, binder proxies and an object pool. Many assertions read a value both before
 * and after idle. The reason is that bindings and dialogs only apply their work once the main
 * looper runs its queued tasks.
 */
package app.internals;

import static android.R.attr.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipDescription;
import android.graphics.*;
import android.graphics.drawable.*;
import android.net.Uri;
import android.os.*;
import android.text.method.PasswordTransformationMethod;
import android.view.*;
import android.widget.*;

import androidx.appcompat.app.*;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.*;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.*;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.databinding.*;
import androidx.emoji2.text.EmojiCompat;
import androidx.fragment.app.*;

import com.google.android.material.datepicker.k_2;
import com.kila.circlereactiongame.lars.R;
import com.kila.circlereactiongame.lars.ui.MainActivity;

import java.util.concurrent.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import M1.b_2;
import app.appui.DialogController;
import app.billing.*;
import app.game.touch.DispatchClickListener;
import app.ipc.*;
import app.ipc.service.RemoteProxy;
import app.metrics.encode.TransportEventBuilder;
import app.overlay.HostActivityController;
import app.state.*;
import app.ui.ClickDispatcher;
import app.ui.binding.*;
import pool.ObjectPool;
import textfield.*;

// One test per job of the merged internals, from the bindings to the pool.
@RunWith(RobolectricTestRunner.class)
public class InternalsTest {
    /**
     * JUnit creates a new test instance per test, so this initialiser gives every test its own
     * set-up activity.
     */
    private final MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Inflates with no parent and without attaching, so the returned binding is the only thing
     * holding the view tree.
     */
    private ViewDataBinding inflate(int layout) {
        return DataBindingUtil.inflate(act.getLayoutInflater(), layout, null, false);
    }

    @Test
    public void layoutsBindThroughTheMapper() {
        // Each layout must map to the binding class at the same index. Inflating leaves bindings
        // pending until the looper idles, and the root carries its binding under the dataBinding
        // tag, which ShopJobsTest also relies on to find it.
        int[] layouts = {R.layout.fragment_settings, R.layout.fragment_shop, R.layout.activity_main};
        Class<?>[] types = {SettingsBindingImpl.class, ShopBindingImpl.class, GameControlsBindingImpl.class};
        for (int i = 0; i < 3; i++) {
            ViewDataBinding b = inflate(layouts[i]);
            assertSame(types[i], b.getClass());
            assertSame(b, b.getRoot().getTag(R.id.dataBinding));
            assertTrue(b.hasPendingBindings());
            idle();
            assertFalse(b.hasPendingBindings());
        }
    }

    @Test
    public void shopFollowsBillingController() {
        ShopBinding shop = (ShopBinding) inflate(R.layout.fragment_shop);
        BillingController ctl = act.billingController;
        shop.setViewModel(ctl);
        idle();
        // The change only schedules a rebind, so the price text stays empty until the looper
        // idles.
        ctl.smallPackagePrice = "0,99 €";
        ctl.notifyPropertyChanged(18);
        assertEquals("", shop.smallPriceText.getText().toString());
        idle();
        assertEquals("0,99 €", shop.smallPriceText.getText().toString());
        // Once the view model is cleared, a change notice from the old controller schedules
        // nothing, which shows the binding dropped its listener.
        shop.setViewModel(null);
        idle();
        ctl.notifyPropertyChanged(18);
        assertFalse(shop.hasPendingBindings());
    }

    @Test
    public void gameControlsFollowTheirStates() {
        idle();
        GameControlsBinding b = act.binding;
        // As with the shop, the title's visibility only updates after idle; with a score of 3 the
        // left button is disabled.
        act.game.score = 3;
        act.game.notifyPropertyChanged(13);
        assertEquals(View.INVISIBLE, b.titleText.getVisibility());
        idle();
        assertEquals(View.VISIBLE, b.titleText.getVisibility());
        assertFalse(b.leftButton.isEnabled());
        // Storing an encoded "4" and notifying the prefs object makes the level text read 5 after
        // idle.
        act.getSharedPreferences("STATISTICS", 0).edit()
                .putString("w1+1Q55TEVWRUxfS0VZX0VOQw==+b2==7", app.codec.StringCodec.encode("4")).commit();
        act.prefs.notifyPropertyChanged(11);
        idle();
        assertEquals(act.getString(R.string.levelNumberText, 5), b.levelText.getText().toString());
    }

    /**
     * Wraps the uri as a PNG content item and passes it to a kind-0 TaskDispatcher for the view;
     * the result tells whether the content was taken.
     */
    private boolean commit(View view, String uri) {
        ClipDescription png = new ClipDescription("i", new String[] {"image/png"});
        return new TaskDispatcher(view, 0).commitContent(new InputContentInfoCompat(Uri.parse(uri), png, null), 0, null);
    }

    @Test
    public void commitContent() {
        View view = new View(act);
        // The listener consumes only the /keep path by returning null and hands anything else
        // back, so commit returns true for consumed content and false for a remainder.
        ViewCompat.setOnReceiveContentListener(view, new String[] {"image/*"},
                (v, p) -> p.getClip().getItemAt(0).getUri().getPath().equals("/keep") ? null : p);
        assertTrue(commit(view, "content://x/keep"));
        assertFalse(commit(view, "content://x/other"));
    }

    @Test
    public void emojiLoad() {
        // A one-thread pool is passed in so the test can check afterwards that the runnable shut
        // it down.
        ThreadPoolExecutor ex = (ThreadPoolExecutor) Executors.newFixedThreadPool(1);
        Throwable[] failed = new Throwable[1];
        new TaskRunnable(act, new EmojiCompat.InitCallback() {
            @Override
            public void onFailed(Throwable t) {
                failed[0] = t;
            }
        }, ex, 1).run();
        // With no font provider, the load reports failure through onFailed with exactly this
        // message.
        assertEquals("EmojiCompat font provider not available on this device.", failed[0].getMessage());
        assertTrue(ex.isShutdown());
    }

    @Test
    public void effectEnd() {
        FrameLayout container = new FrameLayout(act);
        View child = new View(act);
        container.addView(child);
        // startViewTransition keeps the removed child attached as a disappearing view until a
        // kind-2 runnable ends the transition.
        container.startViewTransition(child);
        container.removeView(child);
        boolean[] done = new boolean[1];
        Y_2 operation = new Y_2(() -> done[0] = true);
        // Both wrappers share one operation; its callback has not run after the first runnable and
        // has run after the second.
        f first = new f(operation), last = new f(operation);
        new TaskRunnable(container, child, first, 2).run();
        assertNull(child.getParent());
        assertFalse(done[0]);
        new TaskRunnable(container, child, last, 2).run();
        assertTrue(done[0]);
    }

    @Test
    public void textFieldIconClicks() {
        ClearTextDelegate clear = new ClearTextDelegate();
        PasswordToggleDelegate toggle = new PasswordToggleDelegate();
        // The delegates share one EditText and one icon view, so the effect of each click can be
        // read from the same views.
        EditText text = toggle.editText = clear.editText = new EditText(act);
        View icon = toggle.toggleIcon = clear.endIcon = new View(act);
        text.setText("abc");
        // Kind 2 on the clear delegate empties the text and hides the icon.
        new DispatchClickListener(clear, 2).onClick(null);
        assertEquals(0, text.length());
        assertEquals(View.GONE, icon.getVisibility());
        text.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Kind 4 toggles the password: the first click removes the transformation and activates
        // the icon, and the second deactivates the icon again.
        new DispatchClickListener(toggle, 4).onClick(null);
        assertNull(text.getTransformationMethod());
        assertTrue(icon.isActivated());
        new DispatchClickListener(toggle, 4).onClick(null);
        assertFalse(icon.isActivated());
        DropdownDelegate drop = new DropdownDelegate();
        AutoCompleteTextView field = drop.autoCompleteTextView = new AutoCompleteTextView(act);
        field.setAdapter(new ArrayAdapter<>(act, android.R.layout.simple_list_item_1, new String[] {"a"}));
        // The field is put in the content view so its popup can show; kind 3 opens the dropdown
        // and then closes it.
        act.setContentView(field);
        new DispatchClickListener(drop, 3).onClick(null);
        assertTrue(field.isPopupShowing());
        new DispatchClickListener(drop, 3).onClick(null);
        assertFalse(field.isPopupShowing());
    }

    @Test
    public void toolkitClicks() {
        View day = new View(act);
        k_2 calendar = new k_2(day, new View(act));
        calendar.O(1);
        new ClickDispatcher(calendar, 1).onClick(null);
        assertEquals(View.GONE, day.getVisibility());
        AppCompatDialog dialog = new AppCompatDialog(act);
        dialog.show();
        Button ok = new Button(act);
        int[] which = {0};
        // The listener records the button id only while the dialog is still showing, otherwise 9.
        // Reading -1 proves it ran before the dialog was dismissed.
        new DialogController(dialog).setButton(-1, ok, (d, w) -> which[0] = dialog.isShowing() ? w : 9);
        ok.performClick();
        idle();
        assertEquals(-1, which[0]);
        assertFalse(dialog.isShowing());
        boolean[] destroyed = {false};
        ActionMode mode = act.startSupportActionMode(new ActionMode.Callback() {
            public boolean onCreateActionMode(ActionMode m, Menu menu) { return true; }
            public boolean onPrepareActionMode(ActionMode m, Menu menu) { return false; }
            public boolean onActionItemClicked(ActionMode m, MenuItem item) { return false; }
            public void onDestroyActionMode(ActionMode m) { destroyed[0] = true; }
        });
        // Kind 3 on an action mode ends it, which onDestroyActionMode records.
        new ClickDispatcher(mode, 3).onClick(null);
        assertTrue(destroyed[0]);
        Toolbar toolbar = new Toolbar(act);
        act.setContentView(toolbar);
        // An action view with the collapse flag lets expandActionView succeed, so the kind-4 click
        // has an expanded view to collapse.
        MenuItem item = toolbar.getMenu().add("s").setActionView(new View(act));
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        assertTrue(item.expandActionView());
        new ClickDispatcher(toolbar, 4).onClick(null);
        assertFalse(toolbar.hasExpandedActionView());
        HostActivityController host = new HostActivityController(act);
        // Kind 9 on the host controller moves its state to 2 and finishes the activity.
        new ClickDispatcher(host, 9).onClick(null);
        assertEquals(2, host.state);
        assertTrue(act.isFinishing());
    }

    @Test
    public void tintHooks() {
        TransportEventBuilder hooks = new TransportEventBuilder();
        int on = ThemeUtils.getThemeAttrColor(act, R.attr.colorControlActivated);
        int off = ThemeUtils.getThemeAttrColor(act, R.attr.colorControlNormal);
        int[] checked = {state_enabled, state_checked};
        // The colored button tint follows the accent colour, and the edit text and checked switch
        // thumb follow the activated colour.
        assertEquals(ThemeUtils.getThemeAttrColor(act, R.attr.colorAccent),
                hooks.getIconTint(act, R.drawable.abc_btn_colored_material).getDefaultColor());
        assertEquals(on, hooks.getIconTint(act, R.drawable.abc_edit_text_material).getDefaultColor());
        assertEquals(on, hooks.getIconTint(act, R.drawable.abc_switch_thumb_material).getColorForState(checked, 0));
        // Listing the search field drawable in code makes its tint fall back to the normal control
        // colour.
        hooks.code = new int[] {R.drawable.abc_textfield_search_material};
        assertEquals(off, hooks.getIconTint(act, R.drawable.abc_textfield_search_material).getDefaultColor());
        int star = R.dimen.abc_star_small;
        // The third layer of the built star drawable has an intrinsic width equal to the given
        // dimension in pixels.
        LayerDrawable stars = TransportEventBuilder.createLayeredBackground(ResourceManagerInternal.get(), act, star);
        assertEquals(act.getResources().getDimensionPixelSize(star), stars.getDrawable(2).getIntrinsicWidth());
        Drawable shared = new ColorDrawable(Color.WHITE);
        TransportEventBuilder.tintDrawable(shared, Color.RED);
        // The same filter instance as the shared cache returns for red with SRC_IN shows that
        // tintDrawable reuses cached filters.
        assertSame(ResourceManagerInternal.getPorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN), shared.getColorFilter());
    }

    @Test
    public void savedStatesRoundTrip() {
        Bundle parent = new Bundle();
        parent.putString("k", "v");
        ViewState[] states = {new app.panel.PanelState(parent), new app.button.ButtonState(parent),
                new app.widget.WidgetState(parent), new app.list.ListState(parent), new app.group.GroupState(parent),
                new app.navigation.NavigationState(parent), new app.input.InputState(parent),
                new app.layout.LayoutState(parent)};
        // For each kind k from 1 to 8, the state is written twice into one parcel: once as a
        // parcelable for readParcelable and once raw for StateCreator(k). The reads must follow
        // that order because both consume the same parcel from position 0.
        for (int k = 1; k <= 8; k++) {
            ViewState s = states[k - 1];
            StateCreator creator = new StateCreator(k);
            Parcel p = Parcel.obtain();
            p.writeParcelable(s, 0);
            s.writeToParcel(p, 0);
            p.setDataPosition(0);
            for (Object got : new Object[] {p.readParcelable(getClass().getClassLoader()), creator.createFromParcel(p)}) {
                assertSame(s.getClass(), got.getClass());
                assertEquals("v", ((Bundle) ((ViewState) got).superState).getString("k"));
            }
            // newArray must create an array of the matching state class.
            assertSame(s.getClass(), creator.newArray(1).getClass().getComponentType());
        }
        Parcel p = Parcel.obtain(); // kind 0: an empty parent goes as null, any other is refused
        new app.input.InputState(ViewState.EMPTY).writeToParcel(p, 0);
        p.writeParcelable(parent, 0);
        p.setDataPosition(0);
        // The first read returns the EMPTY constant, and the second reads the bare bundle written
        // after it, which the creator refuses.
        assertSame(ViewState.EMPTY, ViewState.CREATOR.createFromParcel(p));
        assertThrows(IllegalStateException.class, () -> ViewState.CREATOR.createFromParcel(p));
    }

    // Answers a wrapper naming the code and the arguments; code 99 answers an exception.
    static final class Service extends Binder {
        @Override
        protected boolean onTransact(int code, Parcel in, Parcel reply, int flags) {
            // The proxies must send the same "svc" token, or enforceInterface rejects the call.
            in.enforceInterface("svc");
            if (code == 99) {
                reply.writeException(new IllegalStateException("refused"));
                return true;
            }
            String got = String.valueOf(code);
            // Arguments are read by position: a binder first, a string second, an int third, a
            // long fourth only for code 7, and a binder otherwise. For example, createSession(cb,
            // "t", 1) becomes "4 cb t 1".
            for (int n = 1; in.dataAvail() > 0; n++) {
                got += " " + (n == 2 ? in.readString() : n == 3 ? in.readInt()
                        : n == 4 && code == 7 ? in.readLong() : ((b_2) in.readStrongBinder()).value);
            }
            reply.writeNoException();
            // The reply is a new binder holding the joined string, which value() reads back.
            reply.writeStrongBinder(new b_2(got));
            return true;
        }
    }

    private static Object value(Object wrapper) {
        return ((b_2) wrapper).value;
    }

    @Test
    public void binderProxies() throws Exception {
        SessionProxy proxy = new SessionProxy(new Service(), "svc", 0);
        b_2 cb = new b_2("cb"), to = new b_2("to");
        assertEquals("4 cb t 1", value(proxy.createSession(cb, "t", 1)));
        assertEquals("2 cb t 3", value(proxy.attachSession(cb, "t", 3)));
        assertEquals("8 cb t 5 to", value(proxy.createSessionWithTarget(cb, "t", 5, to)));
        // The boolean true arrives as int 1 and 60L as a long under code 7, giving "7 cb t 1 60".
        assertEquals("7 cb t 1 60", value(proxy.createSessionTimed(cb, "t", true, 60L)));
        SessionProxyLegacy legacy = new SessionProxyLegacy(new Service(), "svc", 1);
        assertEquals("3 cb t 5 to", value(legacy.createSessionWithTarget(cb, "t", 5, to)));
        assertEquals("2 cb t 6 to", value(legacy.attachSession(cb, "t", 6, to)));
        // A request carrying only the interface token yields just the code.
        assertEquals("9", value(new RemoteProxy(new Service()).transact(proxy.newRequestParcel(), 9).readStrongBinder()));
        // All three transact helpers turn the exception written for code 99 into a thrown
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> proxy.transactForReply(proxy.newRequestParcel(), 99));
        assertThrows(IllegalStateException.class, () -> proxy.transactUnchecked(proxy.newRequestParcel(), 99));
        assertThrows(IllegalStateException.class, () -> proxy.transactAndRecycle(proxy.newRequestParcel(), 99));
    }

    @Test
    public void poolRules() {
        // The pool holds two objects. Acquiring from an empty pool gives null, and releasing the
        // same object twice with releaseUnique throws.
        ObjectPool pool = new ObjectPool(2);
        assertNull(pool.acquire());
        Object a = new Object(), b = new Object(), c = new Object();
        assertTrue(pool.releaseUnique(a));
        assertThrows(IllegalStateException.class, () -> pool.releaseUnique(a));
        pool.release(b);
        pool.release(c); // full: dropped
        // When full, release drops c and releaseUnique returns false.
        assertFalse(pool.releaseUnique(c));
        // Objects come back last-released first, b before a, and then the pool is empty again.
        assertSame(b, pool.acquire());
        assertSame(a, pool.acquire());
        assertNull(pool.acquire());
    }
}
