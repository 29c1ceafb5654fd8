/*
 * A TextView that shows its text in a font read from the app's assets; all three constructors make
 * the same call to loadTypeFace, which is skipped in edit mode.
 */
package com.ixronix.nctb;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class SolimanLipiTextView extends TextView
{
    
    /**
     * Static, so the first instance built outside edit mode loads the font and later instances
     * reuse it.
     */
    public static Typeface m_typeFace = null;
    
    public SolimanLipiTextView(final Context context)
    {
        super(context);
        
        // isInEditMode() is true in a layout editor preview, and there the view keeps its default
        // font.
        if (this.isInEditMode() == false)
        {
            this.loadTypeFace(context);
        }
    }
    
    public SolimanLipiTextView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        
        if (this.isInEditMode() == false)
        {
            this.loadTypeFace(context);
        }
    }
    
    public SolimanLipiTextView(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
        
        if (this.isInEditMode() == false)
        {
            this.loadTypeFace(context);
        }
    }
    
    // The typeface is loaded once and shared by all instances.
    private void loadTypeFace(final Context context)
    {
        if (m_typeFace == null)
        {
            m_typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/solaimanlipi.ttf");
        }
        
        this.setTypeface(m_typeFace);
    }
}
