/*
 * Draws the products of a connection as wrapping rows of items, each an icon plus a
 * signet-rendered label. updateData, overridden from ProductsView, rebuilds the item list from the
 * connection's sections and recomputes the tallest item. onMeasure sizes the view and switches to
 * a wrapped-rows height when the items are wider than the space available. onDraw places the items
 * left to right, or mirrored for right-to-left layouts, using its own wrap check. One
 * SignetRenderer, configured from styled attributes, measures and draws every label.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import de.talnolor.app.MainConfig;
import de.talnolor.common.R;
import de.talnolor.data.ConnectionSet;
import de.talnolor.data.Connection2;
import de.talnolor.data.GisElement;
import de.talnolor.data.JourneySection;
import de.talnolor.ui.signet.SignetConfig;
import de.talnolor.ui.signet.SignetRenderer;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.ProductIconHelper;

import java.util.ArrayList;
import java.util.List;

public class SimpleProductsView extends ProductsView {

	/**
	 * buildItems replaces this with a new list on every call. It is empty until updateData runs.
	 */
	private List<ProductsLayoutParams> products = new ArrayList<>();
	private int maxItemHeight = 0;
	/**
	 * One RectF is reused for each item's label bounds in onDraw.
	 */
	private RectF textBounds = new RectF();

	int textSize;
	int drawablePadding;
	int textColor;
	boolean useIcons;
	private boolean useLargeIcons;
	private boolean useBoldFont;
	private int signetMinHeight;
	private int lineSpacing;
	private int itemSpacing;
	private int textHeight;
	private boolean showProductNames;
	private boolean showFirstLastWalkSections;

	private SignetRenderer textRenderer;
	/**
	 * Read once in the constructor; a later change of layout direction is not picked up.
	 */
	private boolean rightToLeft;

	public SimpleProductsView(Context context) {
		this(context, null);
	}

	public SimpleProductsView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SimpleProductsView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		rightToLeft = ContextUtils.isRtlLayout(context);
		// Attributes must load before the renderer is built, because its colors, bold flag,
		// minimum height and text size come from the fields set there.
		loadAttributes(attrs);
		textRenderer = new SignetRenderer(context,
				new SignetConfig(context)
						.setColors(Color.TRANSPARENT, textColor, Color.TRANSPARENT)
						.setBold(useBoldFont)
						.setMinHeight(signetMinHeight));
		textRenderer.setTextSize(textSize);
	}

	private void loadAttributes(AttributeSet attrs) {
		// Load attributes
		final TypedArray a = getContext().getTheme().obtainStyledAttributes(
				attrs, de.talnolor.android.sbahnberlin.R.styleable.SimpleProductsView, 0, 0);

		try {
			// Each attribute has a fallback when absent: haf_t4 text size, haf_text_normal color,
			// true for the boolean flags, and 0 for the spacings, padding and minimum height.
			textSize = a.getDimensionPixelSize(de.talnolor.android.sbahnberlin.R.styleable.SimpleProductsView_textSize, getContext().getResources().getDimensionPixelSize(R.dimen.haf_t4));
			textColor = a.getColor(de.talnolor.android.sbahnberlin.R.styleable.SimpleProductsView_textColor, ContextCompat.getColor(getContext(), de.talnolor.android.sbahnberlin.R.color.haf_text_normal));
			useLargeIcons = a.getBoolean(de.talnolor.android.sbahnberlin.R.styleable.SimpleProductsView_useLargeIcons, true);
			useIcons = a.getBoolean(de.talnolor.android.sbahnberlin.R.styleable.SimpleProductsView_useIcons, true);
			useBoldFont = a.getBoolean(de.talnolor.android.sbahnberlin.R.styleable.SimpleProductsView_useBoldFont, true);
			signetMinHeight = a.getDimensionPixelSize(de.talnolor.android.sbahnberlin.R.styleable.SimpleProductsView_signetMinHeight, 0);
			lineSpacing = a.getDimensionPixelSize(de.talnolor.android.sbahnberlin.R.styleable.SimpleProductsView_line_spacing, 0);
			itemSpacing = a.getDimensionPixelSize(de.talnolor.android.sbahnberlin.R.styleable.SimpleProductsView_item_spacing, 0);
			drawablePadding = a.getDimensionPixelSize(de.talnolor.android.sbahnberlin.R.styleable.SimpleProductsView_drawablePadding, 0);
			showProductNames = a.getBoolean(de.talnolor.android.sbahnberlin.R.styleable.SimpleProductsView_showProductsNames, true);
			showFirstLastWalkSections = a.getBoolean(de.talnolor.android.sbahnberlin.R.styleable.SimpleProductsView_showFirstLastWalkSections, true);
		} finally {
			a.recycle();
		}
	}

	@Override
	protected void updateData() {
		buildItems();
		// measureMaxItemHeight reads textHeight and the icon heights that buildItems sets, so it
		// must run after it.
		maxItemHeight = measureMaxItemHeight();
	}

	/**
	 * Walk, transfer and unknown GIS types count as walk or transfer. A section that is not a
	 * GisElement never does.
	 */
	private boolean isWalkOrTransferSection(JourneySection section) {
		if (section instanceof GisElement) {
			switch (((GisElement) section).getGisType()) {
				case WALK:
				case TRANSFER:
				case UNKNOWN:
					return true;
				default:
					// nothing to do
			}
		}
		return false;
	}

	/**
	 * Builds one item per section that survives filtering. Example with five legs, walk, train,
	 * walk, bus, walk: the middle walk is always dropped. The first and last walks are kept only
	 * when showFirstLastWalkSections is true. Any section whose helper yields no icon is dropped
	 * as well.
	 */
	private void buildItems() {
		products = new ArrayList<>();
		textHeight = (int) getLineHeight(textRenderer);
		for (int i = 0; i < connection.getLegCount(); i++) {
			final JourneySection section = connection.getSection(i);

			if (!showFirstLastWalkSections && ((i == 0) || (i == connection.getLegCount() - 1)) && isWalkOrTransferSection(section)) {
				continue;
			}

			if (i > 0 && i < connection.getLegCount() - 1 && isWalkOrTransferSection(section)) {
				continue;
			}

			final ProductIconHelper productIconHelper = new ProductIconHelper(getContext(), section);
			// A section without a signet name (a walk) hides its product: it has no icon and is left out.
			if (productIconHelper.getIcon() == null) {
				continue;
			}
			final ProductsLayoutParams productsLayoutParams = new ProductsLayoutParams(this);

			productsLayoutParams.icon = productIconHelper.getIcon();
			// Large icons use the drawable's own minimum size. Small icons use the
			// haf_prod_icon_small_size dimension for both width and height.
			productsLayoutParams.iconExtraWidth = useLargeIcons ? productsLayoutParams.icon.getMinimumWidth()
					: getResources().getDimensionPixelSize(R.dimen.haf_prod_icon_small_size);
			productsLayoutParams.iconHeight = useLargeIcons ? productsLayoutParams.icon.getMinimumHeight()
					: getResources().getDimensionPixelSize(R.dimen.haf_prod_icon_small_size);
			// The label stays empty unless product names are shown and the section is a
			// ConnectionSet. In that case MainConfig chooses between the origin name and the
			// origin id.
			productsLayoutParams.text = "";
			if (showProductNames) {
				if (section instanceof ConnectionSet) {
					ConnectionSet cs = (ConnectionSet) section;
					if (MainConfig.getInstance2().isConnectionFullIconTag()) {
						productsLayoutParams.text = cs.getOriginName();
					} else {
						productsLayoutParams.text = cs.getOriginId();
					}
				}
			}
			// An empty label measures 0 without calling the renderer.
			productsLayoutParams.width = (int) measureTextWidth(textRenderer, productsLayoutParams.text);
			productsLayoutParams.lineHeight = (int) getLineHeight(textRenderer);

			productsLayoutParams.signetText = productIconHelper.getSignetText();
			productsLayoutParams.signetColor = productIconHelper.getColor();
			// A non-zero getSignetType() value is used directly as the label text color. Zero
			// falls back to haf_product_signet_text.
			productsLayoutParams.signetTextColor = productIconHelper.getSignetType() != 0
					? productIconHelper.getSignetType()
					: ContextCompat.getColor(getContext(), de.talnolor.android.sbahnberlin.R.color.haf_product_signet_text);
			productsLayoutParams.signetValue = productIconHelper.getSignetValue();
			products.add(productsLayoutParams);
		}
	}

	private int measureMaxItemHeight() {
		// Starting at the text height means a list with no items, or only small icons, still
		// reserves one text line. Example: textHeight 30 and icons of 24 and 36 give 36.
		int h = textHeight;
		for (int i = 0; i < products.size(); i++) {
			h = Math.max(h, products.get(i).iconHeight);
		}
		return h;
	}

	/**
	 * Simulates wrapping at the given width and returns the total height. Example: width 100,
	 * itemSpacing 10, lineSpacing 4, maxItemHeight 20 and three items 40 wide. The first two items
	 * fill 100, the third starts a new row, and the result is 20 plus 24, so 44.
	 */
	private int getRowsHeight(int width) {
		int rowWidth = 0;
		int height = 0;
		for (int i = 0; i < products.size(); i++) {
			int iw = products.get(i).getWidth();
			if (iw >= width || (rowWidth + iw) >= width) {
				rowWidth = iw + itemSpacing;
				height += maxItemHeight + lineSpacing;
			} else {
				rowWidth += iw + itemSpacing;
				height = Math.max(height, maxItemHeight);
			}
		}
		return height;
	}

	private int getTotalWidth() {
		// Spacing goes only between items, hence size minus one. With no items the result is
		// -itemSpacing.
		int width = (products.size() - 1) * itemSpacing;
		for (ProductsLayoutParams product : products) {
			width += product.getWidth();
		}
		return width;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int desiredWidth = getTotalWidth();

		// The desired sizes leave out padding, while the available sizes below have padding
		// subtracted before they are compared.
		int desiredHeight = measureMaxItemHeight();

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

		// The height grows to the wrapped-rows total only when a single row does not fit.
		if (desiredWidth > widthSize) {
			desiredHeight = getRowsHeight(widthSize);
		}

		int width;
		int height;

		//Measure Width
		if (widthMode == MeasureSpec.EXACTLY) {
			//Must be this size
			width = widthSize;
		} else if (widthMode == MeasureSpec.AT_MOST) {
			//Can't be bigger than...
			width = Math.min(desiredWidth, widthSize);
		} else {
			//Be whatever you want
			width = desiredWidth;
		}

		//Measure Height
		if (heightMode == MeasureSpec.EXACTLY) {
			//Must be this size
			height = heightSize;
		} else if (heightMode == MeasureSpec.AT_MOST) {
			//Can't be bigger than...
			height = Math.min(desiredHeight, heightSize);
		} else {
			//Be whatever you want
			height = desiredHeight;
		}

		//MUST CALL THIS
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// products is empty until updateData has run. Edit mode skips drawing in the layout
		// preview.
		if (isInEditMode()) {
			return;
		}

		int maxX = canvas.getWidth() - getPaddingRight();
		int x = rightToLeft ? maxX : getPaddingLeft();
		float y = getPaddingTop();
		for (int i = 0; i < products.size(); i++) {
			ProductsLayoutParams product = products.get(i);
			int width = product.getWidth();
			// An item that would cross the right padding edge, or x 0 in right-to-left, starts a
			// new row one maxItemHeight plus lineSpacing lower.
			if (rightToLeft ? x - width < 0 : x + width > maxX) {
				x = rightToLeft ? maxX : getPaddingLeft();
				y += maxItemHeight + lineSpacing;
			}

			Drawable productDrawable = product.icon;
			// With useIcons false the icon is not drawn, but the label still sits at the same
			// offset inside the item's width.
			if (useIcons) {
				// Centers the icon in the row. Example: maxItemHeight 36 and iconHeight 24 put the
				// top 6 pixels below y. The integer division rounds an odd difference down.
				float productDrawableTop = y + ((maxItemHeight - product.iconHeight) / 2);
				productDrawable.setBounds(x - (rightToLeft ? product.iconExtraWidth : 0),
						(int) productDrawableTop,
						x + (rightToLeft ? 0 : product.iconExtraWidth),
						(int) productDrawableTop + product.iconHeight);
				productDrawable.draw(canvas);
			}

			// The label starts at the point where the item's getWidth() exceeds the text width,
			// mirrored for right-to-left.
			int textX = rightToLeft ? x - (width - product.width) : x + (width - product.width);
			float textY = y + ((maxItemHeight - textHeight) / 2);
			float textBottom = textY + textHeight;
			textBounds.set(rightToLeft ? textX - product.width : textX,
					textY,
					rightToLeft ? textX : textX + product.width,
					textBottom);

			// The shared renderer is set up again for each item before drawing, so each label gets
			// its own colors and icon.
			textRenderer.setColors(product.signetColor, product.signetTextColor, product.signetValue);
			textRenderer.setIcon(getContext(), product.signetText);
			textRenderer.draw(canvas, product.text, textBounds);

			x = rightToLeft ? textX - product.width : textX + product.width;
			if (i < products.size() - 1) {
				// Spacing is added after every item except the last.
				x += rightToLeft ? -itemSpacing : itemSpacing;
			}
		}
	}

	private float measureTextWidth(SignetRenderer renderer, @NonNull String text) {
		return text.length() > 0 ? renderer.measureWidth(text) : 0;
	}

	private float getLineHeight(SignetRenderer textRenderer) {
		return textRenderer.getHeight();
	}

	@Override
	public int getContentCount() {
		return maxItemHeight;
	}

	public void setConnection(Connection2 connection) {
		super.setConnection(connection, -1, -1);
	}
}
