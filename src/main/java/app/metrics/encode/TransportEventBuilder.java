/*
 * Serves three roles over one set of Object fields. Built with five providers and upload settings,
 * it acts as an InstanceSource: provide asks each provider for a value and assembles an
 * EventUploader. Through the no-argument constructor, the same fields hold TransportEvent values,
 * which putMetadata extends and build validates. The remaining methods make AppCompat tints and
 * drawables from resource ids, with getIconTint reading three fields as id arrays. Each method
 * casts the fields to the types its role expects, so mixing roles fails with ClassCastException.
 */
package app.metrics.encode;

import android.app.Application;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import java.util.Map;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.graphics.ColorUtils;

import app.persistence.EventStore;
import app.transport.BackendStore;
import app.transport.EventFactory;
import app.transport.EventUploader;
import app.transport.InstanceSource;
import app.transport.UploadSettings;
import app.transport.WorkScheduler;
import app.widget.DrawableTinting;
import app.widget.ThemeColors;

public final class TransportEventBuilder implements InstanceSource  {

  /**
   * Typed Object because each field holds a provider, an event value or an id array, depending on
   * the role in use.
   */
  public Object code;
  public Object encodedPayload;
  public Object eventMillis;
  public Object uptimeMillis;

  /**
   * Each provider goes into the field that provide reads for it. autoMetadataProvider is later
   * used directly as the UploadSettings.
   */
  public TransportEventBuilder( InstanceSource transportNameProvider,  InstanceSource codeProvider, InstanceSource payloadProvider, InstanceSource eventMillisProvider, InstanceSource uptimeMillisProvider,  UploadSettings autoMetadataProvider) {
      this.transportName = transportNameProvider;
      this.code = codeProvider;
      this.encodedPayload = payloadProvider;
      this.eventMillis = eventMillisProvider;
      this.uptimeMillis = uptimeMillisProvider;
      this.autoMetadata = autoMetadataProvider;
  }

  public TransportEventBuilder() {}

  @Override
  public final Object provide() {
    Application application = (Application) ((InstanceSource) this.transportName).provide();
    EventFactory factory = (EventFactory) ((InstanceSource) this.code).provide();
    BackendStore backend = (BackendStore) ((InstanceSource) this.encodedPayload).provide();
    EventStore cache = (EventStore) ((InstanceSource) this.eventMillis).provide();
    WorkScheduler workerScheduler = (WorkScheduler) ((InstanceSource) this.uptimeMillis).provide();
    return new EventUploader(application, backend, cache, workerScheduler, (UploadSettings) (InstanceSource) this.autoMetadata);
  }

  public Object transportName;
  public Object autoMetadata;

  /**
   * Needs autoMetadata to hold a Map. A repeated key replaces the earlier value.
   */
  public void putMetadata(String metadataKey, String metadataValue) {
    Map<String, String> metadata = (Map<String, String>) this.autoMetadata;
    if (metadata == null) {
      throw new IllegalStateException("Property \"autoMetadata\" has not been set");
    }
    metadata.put(metadataKey, metadataValue);
  }

  public TransportEvent build() {
    // Gathers the name of every missing required field before failing, so one exception lists them
    // all. With transportName and eventMillis null, the message reads Missing required properties:
    // transportName eventMillis. code is not required and may be null in the event.
    String missingFields = "";
    if (((String) this.transportName) == null) {
      missingFields += " transportName";
    }
    if (((PayloadData) this.encodedPayload) == null) {
      missingFields += " encodedPayload";
    }
    if (((Long) this.eventMillis) == null) {
      missingFields += " eventMillis";
    }
    if (((Long) this.uptimeMillis) == null) {
      missingFields += " uptimeMillis";
    }
    if (((Map) this.autoMetadata) == null) {
      missingFields += " autoMetadata";
    }
    if (!missingFields.isEmpty()) {
      throw new IllegalStateException("Missing required properties:".concat(missingFields));
    }
    return new TransportEvent((String) this.transportName, (Integer) this.code, (PayloadData) this.encodedPayload, (Long) this.eventMillis, (Long) this.uptimeMillis, (Map) this.autoMetadata);
  }

  /**
   * Checks fixed ids first, then membership in the id arrays held by code, uptimeMillis and
   * autoMetadata, then one last id. The first match wins, and an unmatched id returns null.
   */
  public ColorStateList getIconTint(Context context, int iconResId) {
    if (iconResId == 2131165244) {
      return AppCompatResources.getColorStateList(context, 2131034133);
    } else if (iconResId == 2131165290) {
      return AppCompatResources.getColorStateList(context, 2131034136);
    } else if (iconResId == 2131165289) {
      // Three entries: disabled, checked and default. A stateful theme list supplies its own
      // disabled and default colors; otherwise both come from the theme attribute. Checked always
      // uses colorControlActivated.
      int[][] states = new int[3][];
      int[] colors = new int[3];
      ColorStateList thumbColors =
          ThemeColors.getThemeColorList(context, androidx.appcompat.R.attr.colorSwitchThumbNormal);
      if (thumbColors != null && thumbColors.isStateful()) {
        states[0] = ThemeColors.DISABLED_STATE;
        colors[0] = thumbColors.getColorForState(
            states[0], 0);
        states[1] = ThemeColors.CHECKED_STATE;
        colors[1] = ThemeColors.getThemeColor(context, androidx.appcompat.R.attr.colorControlActivated);
        states[2] = ThemeColors.EMPTY_STATE;
        colors[2] = thumbColors.getDefaultColor();
      } else {
        states[0] = ThemeColors.DISABLED_STATE;
        colors[0] = ThemeColors.getDisabledThemeColor(context, androidx.appcompat.R.attr.colorSwitchThumbNormal);
        states[1] = ThemeColors.CHECKED_STATE;
        colors[1] = ThemeColors.getThemeColor(context, androidx.appcompat.R.attr.colorControlActivated);
        states[2] = ThemeColors.EMPTY_STATE;
        colors[2] = ThemeColors.getThemeColor(context, androidx.appcompat.R.attr.colorSwitchThumbNormal);
      }
      return new ColorStateList(states, colors);
    } else if (iconResId == 2131165232) {
      return buildTintList(context, ThemeColors.getThemeColor(context, androidx.appcompat.R.attr.colorButtonNormal));
    } else if (iconResId == 2131165226) {
      return buildTintList(context, 0);
    } else if (iconResId == 2131165231) {
      return buildTintList(context, ThemeColors.getThemeColor(context, androidx.appcompat.R.attr.colorAccent));
    } else if (iconResId == 2131165285 || iconResId == 2131165286) {
      return AppCompatResources.getColorStateList(context, 2131034135);
    }
    if (containsCode((int[]) this.code, iconResId)) {
      return ThemeColors.getThemeColorList(context, androidx.appcompat.R.attr.colorControlNormal);
    } else if (containsCode((int[]) this.uptimeMillis, iconResId)) {
      return AppCompatResources.getColorStateList(context, 2131034132);
    } else if (containsCode((int[]) this.autoMetadata, iconResId)) {
      return AppCompatResources.getColorStateList(context, 2131034131);
    } else if (iconResId == 2131165282) {
      return AppCompatResources.getColorStateList(context, 2131034134);
    }
    return null;
  }

  /**
   * Linear scan. An empty array gives false, and a null array throws NullPointerException from the
   * for-each.
   */
  public static boolean containsCode(int[] codes, int code) {
    for (int candidateCode : codes) {
      if (candidateCode == code) {
        return true;
      }
    }
    return false;
  }

  /**
   * ColorStateList takes the first entry whose states match, so disabled outranks pressed and
   * focused, and the base color comes last. Pressed and focused composite the highlight over the
   * base. With base 0, which is fully transparent, the result is simply the highlight color.
   */
  public static ColorStateList buildTintList(Context context, int colorBackgroundColor) {
    int[][] states = new int[4][];
    int[] colors = new int[4];
    int colorForeground =
        ThemeColors.getThemeColor(context, androidx.appcompat.R.attr.colorControlHighlight);
    states[0] = ThemeColors.DISABLED_STATE;
    colors[0] = ThemeColors.getDisabledThemeColor(context, androidx.appcompat.R.attr.colorButtonNormal);
    states[1] = ThemeColors.PRESSED_STATE;
    colors[1] = ColorUtils.compositeColors(colorForeground, colorBackgroundColor);
    states[2] = ThemeColors.FOCUSED_STATE;
    colors[2] = ColorUtils.compositeColors(colorForeground, colorBackgroundColor);
    states[3] = ThemeColors.EMPTY_STATE;
    colors[3] = colorBackgroundColor;
    return new ColorStateList(states, colors);
  }

  /**
   * Builds a three-layer drawable whose layers carry the background, secondaryProgress and
   * progress ids that progress bars look up. A source drawable is reused only if it is already a
   * BitmapDrawable exactly dimensionPx square, such as a 24x24 bitmap when the dimension is 24 px.
   * Otherwise it is drawn into a new ARGB_8888 bitmap of that size.
   */
  public static LayerDrawable createLayeredBackground(ResourceManagerInternal appCompatDrawableManager, Context context, int dimensionResId) {
    int dimensionPx = context.getResources().getDimensionPixelSize(dimensionResId);
    Drawable backgroundDrawable = appCompatDrawableManager.getDrawable(context, 2131165287);
    Drawable rippleDrawable = appCompatDrawableManager.getDrawable(context, 2131165288);
    BitmapDrawable rippleTileDrawable;
    if (backgroundDrawable instanceof BitmapDrawable && backgroundDrawable.getIntrinsicWidth() == dimensionPx && backgroundDrawable.getIntrinsicHeight() == dimensionPx) {
      rippleTileDrawable = new BitmapDrawable(((BitmapDrawable) backgroundDrawable).getBitmap());
    } else {
      Bitmap bitmap = Bitmap.createBitmap(dimensionPx, dimensionPx, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      // Bounds must be set before draw, since the drawable renders within them.
      backgroundDrawable.setBounds(0, 0, dimensionPx, dimensionPx);
      backgroundDrawable.draw(canvas);
      backgroundDrawable = new BitmapDrawable(bitmap);
      rippleTileDrawable = new BitmapDrawable(bitmap);
    }
    // Only the progress layer repeats along x. It is a separate BitmapDrawable over the
    // background's bitmap, so the background layer keeps its own tiling.
    rippleTileDrawable.setTileModeX(Shader.TileMode.REPEAT);
    if (!(rippleDrawable instanceof BitmapDrawable) || rippleDrawable.getIntrinsicWidth() != dimensionPx || rippleDrawable.getIntrinsicHeight() != dimensionPx) {
      Bitmap bitmap = Bitmap.createBitmap(dimensionPx, dimensionPx, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      rippleDrawable.setBounds(0, 0, dimensionPx, dimensionPx);
      rippleDrawable.draw(canvas);
      rippleDrawable = new BitmapDrawable(bitmap);
    }
    LayerDrawable layerDrawable =
        new LayerDrawable(new Drawable[] {backgroundDrawable, rippleDrawable, rippleTileDrawable});
    layerDrawable.setId(0, android.R.id.background);
    layerDrawable.setId(1, android.R.id.secondaryProgress);
    layerDrawable.setId(2, android.R.id.progress);
    return layerDrawable;
  }

  /**
   * mutate comes first so the color filter applies to this drawable's own state, not to state
   * shared with other drawables from the same resource.
   */
  public static void tintDrawable(Drawable backgroundDrawable, int contentColor) {
    PorterDuff.Mode mode = DrawableTinting.DEFAULT_MODE;
    PorterDuffColorFilter filter;
    Drawable drawable = backgroundDrawable.mutate();
    // getPorterDuffColorFilter runs under the DrawableTinting class lock, so concurrent callers never overlap.
    synchronized (DrawableTinting.class) {
      filter = ResourceManagerInternal.getPorterDuffColorFilter(contentColor, mode);
    }
    drawable.setColorFilter(filter);
  }
}
