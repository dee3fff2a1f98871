/*
 * Checks how menu clicks, hover submenus, toolbar menu changes, tab selection, pager back,
 * transition progress, close handling, and text and icon actions are routed through CompatHolder,
 * TaggedDispatcher, MultiTaskHandler and ActionRunnable. recorder() builds dynamic proxies that
 * append each call's argument array to the shared calls list. The tests read that list to see
 * which listener was reached, in what order and with which arguments, while the posted() helper
 * inspects the main looper's message queue.
 */
package app.dispatch.util;

import static org.junit.Assert.*;

import android.os.*;
import android.view.*;
import android.widget.EditText;
import androidx.appcompat.widget.*;
import androidx.fragment.app.*;
import app.compat.CompatHolder;
import app.tasks.ActionRunnable;
import appbar.*;
import com.facebook.react.uimanager.*;
import com.facebook.react.uimanager.events.*;
import dispatch.MultiTaskHandler;
import java.lang.reflect.Proxy;
import java.util.*;
import menu.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.util.ReflectionHelpers;
import screens.*;

@RunWith(RobolectricTestRunner.class)
public class MenusAndTabsTest {
  android.content.Context app = RuntimeEnvironment.getApplication();
  MenuItem item = new RoboMenuItem(1);
  List<Object[]> calls = new ArrayList<>();

  <T> T recorder(Class<T> type) {
    // The handler returns the result of List.add, which is true, so any boolean method on a
    // recorder reports the call as handled.
    return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> calls.add(a));
  }

  @Test
  public void actionMenuClicks() {
    var view = new ActionMenuView();
    var menu = new MenuBuilder();
    var h = new CompatHolder(view, 0);
    // Before a callback is set, dismissMenu has nothing to notify. After D is set, the callback
    // receives the menu.
    h.dismissMenu(menu);
    view.D = recorder(MenuCallback.class);
    h.dismissMenu(menu);
    assertSame(menu, calls.remove(0)[0]);
    // With no item click listener attached, the click is not handled.
    assertFalse(h.onMenuItemClicked(menu, item));
    var bar = new Toolbar();
    view.I = new toolbar.ToolbarItemClickListener(bar);
    var fm = new FragmentManager();
    bar.O.b.add(new S_2(fm));
    fm.itemHandlers.add(recorder(MenuItem.OnMenuItemClickListener.class));
    bar.Q = new wrappers.ObjectHolder(new MenuClickListener(new ToolbarActionBar(recorder(Window.Callback.class))));
    // The fragment manager's recorder handler returns true, which consumes the click, so only that
    // one call is recorded.
    assertTrue(h.onMenuItemClicked(menu, item));
    assertEquals(1, calls.size());
    fm.itemHandlers.clear();
    assertTrue(h.onMenuItemClicked(menu, item));
    // With no fragment handlers the click reaches the window callback through ToolbarActionBar,
    // with arguments 0 and the item.
    assertArrayEquals(new Object[]{0, item}, calls.get(1));
    bar.Q = null;
    // Clearing the listener holder makes the click unhandled again.
    assertFalse(h.onMenuItemClicked(menu, item));
  }

  tasks.HoverRunnable posted() {
    // The head of the main looper queue is read via its private mMessages field. A null head means
    // nothing is posted.
    Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
    return m == null ? null : (tasks.HoverRunnable) m.getCallback();
  }

  @Test
  public void hoverSubmenus() {
    var popup = new CascadingMenuPopup();
    var one = new MenuBuilder();
    var two = new MenuBuilder();
    popup.showingMenus.add(new CascadingMenuInfo(one));
    popup.showingMenus.add(new CascadingMenuInfo(two));
    var h = new CompatHolder(popup, 0);
    var it = new MenuItemImpl();
    h.m(one, it);
    // Hovering an item of the first of two showing menus posts a runnable aimed at the second
    // menu, due 200 ms later.
    assertSame(popup.showingMenus.get(1), posted().next);
    assertEquals(SystemClock.uptimeMillis() + 200, Shadows.shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
    h.m(two, it);
    // In the last showing menu there is no next menu, so the posted runnable's next is null.
    assertNull(posted().next);
    h.b(one, it);
    assertNotNull(posted());
    h.b(two, it);
    // After b on the last menu, nothing remains posted, and hovering a menu that is not showing
    // posts nothing.
    assertNull(posted());
    h.m(new MenuBuilder(), it);
    assertNull(posted());
  }

  @Test
  public void toolbarMenu() {
    var bar = new Toolbar();
    var fm = new FragmentManager();
    bar.O.b.add(new S_2(fm));
    bar.W = recorder(ItemListener.class);
    var d = new TaggedDispatcher(bar, 9);
    var menu = new MenuRenderer();
    d.onMenuChanged(menu);
    bar.i_2.B = new ActionMenuPresenter();
    bar.i_2.B.postedOpenRunnable = () -> {};
    d.onMenuChanged(menu);
    // Only once a presenter is set does the fragment manager prepare the menu, and it does so
    // exactly once. The item listener recorder saw two calls in total.
    assertEquals(List.of(menu), fm.preparedMenus);
    assertEquals(2, calls.size());
    assertTrue(d.onMenuItemSelected(menu, item));
  }

  @Test
  public void tabSelection() {
    var events = new EventDispatcher();
    var tabs = new ScreenTabs(new TabEventEmitter(42, new ThemedReactContext(app, 5), events));
    tabs.tabItems.add(new TabItem(new TabScreen("home")));
    tabs.tabItems.add(new TabItem(null));
    var host = new bottomtabs.BottomTabsHost<>();
    var d = new TaggedDispatcher(host, 0);
    // Without a tab listener, selection is not handled.
    assertFalse(d.onMenuItemSelected(null, item));
    host.tabSelectedListener = new tabhandlers.TabSelectionHandler(tabs);
    // Every id returns false but still emits a tab event. Id 0 maps to "home", while id 1 (null
    // screen) and id 7 (no such tab) both give "undefined".
    for (int id : new int[]{0, 1, 7}) assertFalse(d.onMenuItemSelected(null, new RoboMenuItem(id)));
    var keys = new ArrayList<>();
    for (var e : events.events) {
      assertTrue(e.surfaceId == 5 && e.viewTag == 42);
      keys.add(((screenevents.TabSelectedEvent) e).tabKey);
    }
    assertEquals(List.of("home", "undefined", "undefined"), keys);
  }

  @Test
  public void pageBack() {
    var pager = new pager.PagerView(app);
    pager.currentItem = 3;
    var d = new TaggedDispatcher(new ui.PagerAccessibility(pager), 0);
    // Page back moves from 3 to 2. When user input is disabled the page stays put, though perform
    // still returns true.
    assertTrue(d.perform(pager));
    assertEquals(2, pager.currentItem);
    pager.userInputEnabled = false;
    assertTrue(d.perform(pager));
    assertEquals(2, pager.currentItem);
  }

  @Test
  public void transitionEvents() {
    var host = new reacthost.ReactViewHost(new ThemedReactContext(app, 3));
    host.setId(11);
    var d = new TaggedDispatcher(host, 0);
    // This event comes before a dispatcher is set and is dropped. The offsets that follow are
    // clamped, -0.5 to 0.0 and 1.4 to 1.0.
    d.dispatchScrollEvent(0.5f, true, false);
    host.reactEventDispatcher = new EventDispatcher();
    for (float f : new float[]{-0.5f, 1.4f, 0.25f}) d.dispatchScrollEvent(f, true, false);
    var got = new ArrayList<>();
    for (var e : host.reactEventDispatcher.events) {
      var p = (reactevents.ProgressEvent) e;
      assertTrue(p.surfaceId == 3 && p.viewTag == 11 && p.dragging && !p.momentum);
      got.add(p.offset + ":" + p.state);
    }
    assertEquals(List.of("0.0:1", "1.0:2", "0.25:3"), got);
  }

  @Test
  public void close() {
    var host = new SearchHostView();
    var back = host.backCallbackHolder;
    back.a = true;
    back.d = new Q_2();
    var h = new MultiTaskHandler(host, 13);
    // With no close listener, handling fails. A listener returning true removes the back callback
    // once and clears its enabled flag.
    assertFalse(h.a());
    host.closeListener = () -> true;
    assertTrue(h.a());
    assertEquals(1, back.d.removals);
    assertFalse(back.a);
    var close = new CloseHandler();
    // For CloseHandler the result is false, yet close is still called exactly once.
    assertFalse(new MultiTaskHandler(close, 0).a());
    assertEquals(1, close.closes);
  }

  @Test
  public void textAndIcon() {
    var field = new EditText(app);
    // For an EditText, the data is a TextWatcherAdapter holding that same field.
    assertSame(field, ((ui.TextWatcherAdapter) new TaggedDispatcher(field).getData()).editText);
    var watcher = new helpers.TextChangeWatcher();
    field.addTextChangedListener(watcher);
    field.setText("a");
    // Action 8 detaches the watcher, so "a" is recorded but "b" is not. Action 27 sets the given
    // drawable on the icon view.
    new ActionRunnable(8, field, watcher).run();
    field.setText("b");
    assertEquals(List.of("a"), watcher.changes);
    var icon = new widgets.IconView(app);
    var drawable = new android.graphics.drawable.ColorDrawable();
    new ActionRunnable(27, icon, drawable).run();
    assertSame(drawable, icon.getDrawable());
  }
}
