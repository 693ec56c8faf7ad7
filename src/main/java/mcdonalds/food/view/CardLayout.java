/*
 * Builds a vertical LinearLayout that shows its children on a coloured card with a thin shadow
 * strip beneath. It owns two real children: an inner LinearLayout that receives every child added
 * from outside, XML inflation included, and a 2-pixel shadow View. Constructors read the card and
 * shadow colours from styled attributes, then init creates both children and moves padding and
 * orientation onto the inner layout.
 */
package mcdonalds.food.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import mcdonalds.food.R;

//Like Google Now/Material Design cards
public class CardLayout extends LinearLayout 
{
	/**
	 * The inner container; the public add and remove overrides all act on it, not on this layout.
	 */
	LinearLayout mLinearLayout;
	/**
	 * These defaults are what CardLayout(Context) uses, since that constructor reads no
	 * attributes.
	 */
	int mCardBackgroundColor = 0xFFFFFFFF; // #FFFFFFFF
	int mCardShadowColor = 0xFFe1e1e1;
	
	public CardLayout(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs);
		
		TypedArray array;
		
		// In the layout preview no default style is applied; otherwise the defStyle attribute and
		// Widget_CardLayout style supply fallback values.
		if (isInEditMode())
		{
			array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CardLayout, 0, 0);
		}
		else
		{			
			array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CardLayout, defStyle, R.style.Widget_CardLayout);
		}					
		
		// Falls back to opaque white instead of the 0 (transparent) default passed to getColor.
		if (array.hasValue(R.styleable.CardLayout_cardBackground))
			mCardBackgroundColor = array.getColor(R.styleable.CardLayout_cardBackground,0);
		else
			mCardBackgroundColor = 0xFFFFFFFF; // #FFFFFFFF
		
		if (array.hasValue(R.styleable.CardLayout_cardShadow))
			mCardShadowColor = array.getColor(R.styleable.CardLayout_cardShadow, 0);
		else
			mCardShadowColor = 0xFFe1e1e1;
						
		// The TypedArray must be recycled once the colours have been copied out.
		array.recycle();
						
		// init must run after the colours are read, because it applies them to the new children.
		init(context);
	}
		
	public CardLayout(Context context, AttributeSet attrs) 
	{
		// Passes cardLayoutStyle so a theme can set the card colours for every card.
		this(context, attrs, R.attr.cardLayoutStyle);
	}
	
	public CardLayout(Context context) 
	{
		super(context);		
		
		init(context);
	}
	
	public void init(Context context)
	{
		// Create an linear layout and all subsequent views will be added to that
		// leaving space for the drop shadow which is a view below
		mLinearLayout = new LinearLayout(context);
		mLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// The inner layout copies the orientation the superclass read from attrs; this layout is
		// switched to vertical only afterwards, so the shadow stacks below the container.
		mLinearLayout.setOrientation(getOrientation());
		
		// Move the existing padding to the container
		mLinearLayout.setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
		
		// TODO maybe a selector for a press effect?
		mLinearLayout.setBackgroundColor(mCardBackgroundColor); 
		
		// Goes through interalAddView because the addView override would try to add the container
		// into itself.
		interalAddView(mLinearLayout);
		
		// Offset the drop shadow under the linear layout 
		View shadowView = new View(context);
		// Height 2 is in raw pixels, not density-scaled.
		shadowView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
		shadowView.setBackgroundColor(mCardShadowColor);
		interalAddView(shadowView);
		
		// The padding was already copied to the container, so it is cleared here to let the shadow
		// span the full width.
		setPadding(0, 0, 0, 0);
		setOrientation(VERTICAL);
	}
	
	private void interalAddView(View child)
	{
		// This call reaches the removeAllViews override, so it clears the inner container's
		// children, not this layout's.
		removeAllViews();
		
		ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
		
		if (layoutParams == null) 
		{
		    layoutParams = generateDefaultLayoutParams();
		    if (layoutParams == null) 
		    {
		        throw new IllegalArgumentException("generateDefaultLayoutParams() cannot return null");
		    }
		}
				
		// Calling super.addView skips the override and attaches the child to this layout itself;
		// index -1 appends it.
		super.addView(child, -1, layoutParams);		
	}
	
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params)
	{
		// Every ViewGroup addView overload funnels into this one, so inflated children land inside
		// the card container.
		mLinearLayout.addView(child, index, params);
		requestLayout();
		invalidate();
	}
	
	@Override
	public void removeView(View child)
	{
		// Only inner children can be removed; the container and shadow stay attached.
		mLinearLayout.removeView(child);		
	}
	
	@Override
	public void removeAllViews()
	{
		mLinearLayout.removeAllViews();		
	}	
}
