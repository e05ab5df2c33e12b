/*
 * Builds a button's background drawable and, optionally, its inflated view from layered drawable
 * resources. init does the setup: it stores the context and screen scaler, then chooses a
 * background in priority order (a resource id, a ready drawable, or a state list built from normal
 * and pressed layers). It then assigns an increasing view id shared across all instances and
 * inflates the layout under that id. buildStateDrawable calls buildLayerDrawable once per state;
 * each call stacks resource drawables and insets them by screen-scaled padding.
 */
package com.garriro.moto.gl;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.garriro.moto.base.ScreenScaler;
import com.garriro.moto.model.WindowBounds;

public class ButtonView {
	private Context context;
	private Drawable background;
	private String label;
	private String title;
	private WindowBounds size;
	private int backgroundRes = 0;
	private int width = 0;
	private int height = 0;
	private int viewId = 0;
	private View view;
	/**
	 * Shared by every instance, and init increments it before reading it, so the first button gets
	 * id 1, the next 2, and so on.
	 */
	private static int currentViewId = 0;
	private Rect padding = new Rect(0, 0, 0, 0);
	private ScreenScaler scaler;

	public ButtonView(Context context, String title, LayerItem[] normal,
			LayerItem[] pressed, String label, int width, int height,
			int viewResource, WindowBounds windowBounds) {
		init(context, title, 0, null, normal, pressed, label, width, height,
				viewResource, windowBounds, null);
	}

	private void setContext(Context theContext) {
		this.context = theContext;
	}

	/**
	 * Returns null for a null array, and an empty array gives a LayerDrawable with no layers.
	 * Layers are drawn in array order, with index 0 at the bottom.
	 */
	public LayerDrawable buildLayerDrawable(LayerItem[] items) {
		Drawable[] layers;
		LayerDrawable normal;

		if (items != null) {
			// Fetched lazily in case init has not run yet; context must already be non-null for
			// getResources below.
			if (scaler == null)
				scaler = ScreenScaler.getInstance(context);

			layers = new Drawable[items.length];
			Resources r = context.getResources();
			for (int i = 0; i < items.length; i++) {
				layers[i] = r.getDrawable(items[i].resId);
			}

			normal = new LayerDrawable(layers);
			// set padding for layers
			for (int i = 0; i < items.length; i++) {
				if (items[i].padding != null) {
					// Padding is given in unscaled units: left and right go through scaleX, top
					// and bottom through scaleY. So a Rect(10, 0, 10, 0) insets the layer by the
					// scaled 10 on each horizontal side and nothing vertically.
					normal.setLayerInset(i,
							scaler.scaleX(items[i].padding.left),
							scaler.scaleY(items[i].padding.top),
							scaler.scaleX(items[i].padding.right),
							scaler.scaleY(items[i].padding.bottom));
				}
			}
			return normal;
		} else {
			return null;
		}
	}

	/**
	 * Each argument may be null; every non-null array becomes one layer stack.
	 */
	public StateListDrawable buildStateDrawable(LayerItem[] normal,
			LayerItem[] selected, LayerItem[] pressed, LayerItem[] focused,
			LayerItem[] disabled, LayerItem[] checked) {
		StateListDrawable r = new StateListDrawable();
		LayerDrawable normalDrawable = buildLayerDrawable(normal);
		LayerDrawable selectedDrawable = buildLayerDrawable(selected);
		LayerDrawable pressedDrawable = buildLayerDrawable(pressed);
		LayerDrawable focusedDrawable = buildLayerDrawable(focused);
		// the disabled layers are built but not given a state
		buildLayerDrawable(disabled);
		LayerDrawable checkedDrawable = buildLayerDrawable(checked);

		int[] statePressed = { android.R.attr.state_pressed,
				android.R.attr.state_enabled, };

		int[] stateSelected = { android.R.attr.state_selected,
				android.R.attr.state_enabled, };

		int[] stateFocused = { android.R.attr.state_focused,
				android.R.attr.state_enabled, };

		int stateChecked[] = { android.R.attr.state_checked,
				android.R.attr.state_enabled };

		int[] stateEnabled = { android.R.attr.state_enabled, };

		// StateListDrawable uses the first state set that matches, so this order gives pressed
		// priority over selected, focused and checked. The enabled-only entry, added last, is the
		// fallback for any enabled state not matched above.
		r.addState(statePressed, pressedDrawable);
		r.addState(stateSelected, selectedDrawable);
		r.addState(stateFocused, focusedDrawable);
		r.addState(stateChecked, checkedDrawable);
		r.addState(stateEnabled, normalDrawable);

		return r;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Inflates with no parent, so no container layout params are applied; a 0 resource does
	 * nothing. The view gets the current viewId, which is why init assigns the id before calling
	 * this.
	 */
	public void inflateView(int viewResource) {
		if (viewResource != 0) {
			LayoutInflater factory = LayoutInflater.from(context);
			view = factory.inflate(viewResource, null);
			view.setId(viewId);
		}
	}

	public void init(Context context, String title, int resource,
			Drawable background, LayerItem[] normal, LayerItem[] pressed,
			String lable, int w, int h, int viewResource,
			WindowBounds windowBounds, String description) {
		// The context must be set first, since buildStateDrawable and inflateView both read it.
		setContext(context);
		this.scaler = ScreenScaler.getInstance(context);
		this.title = title;

		// A resource id wins over a drawable, which wins over the layer pair. With a resource id
		// the background field is left as it was, so getBackground does not reflect that id.
		if (resource != 0) {
			this.backgroundRes = resource;
		} else if (background != null) {
			this.background = background;
		} else if ((normal != null) && (pressed != null)) {
			// The pressed layers go in the last (checked) slot, so they become the
			// checked-and-enabled image; the normal layers serve as the enabled fallback.
			this.background = buildStateDrawable(normal, null, null, null,
					null, pressed);
		}
		this.label = lable;
		this.width = w;
		this.height = h;
		currentViewId++;
		viewId = currentViewId;
		if (viewResource != 0) {
			inflateView(viewResource);
		}
		this.size = windowBounds;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public Drawable getBackground() {
		return background;
	}

	/**
	 * Gives 0 when no WindowBounds was passed to init.
	 */
	public int getSizeWidth() {
		return size == null ? 0 : size.width;
	}

	public int getSizeHeight() {
		return size == null ? 0 : size.height;
	}
}
