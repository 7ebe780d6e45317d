/* Stand-in for AndEngine GLES1: a line of text in a font that can be changed, up to a maximum length. */
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.opengl.font.Font;

public class ChangeableText extends Entity {
    private final Font mFont;
    private final int mCharactersMaximum;
    private volatile String mText;

    public ChangeableText(final float pX, final float pY, final Font pFont, final String pText,
            final int pCharactersMaximum) {
        super(pX, pY);
        this.mFont = pFont;
        this.mCharactersMaximum = pCharactersMaximum;
        this.setText(pText);
    }

    public String getText() {
        return this.mText;
    }

    /** Text beyond the maximum length is cut off. */
    public void setText(final String pText) {
        this.mText = pText.length() > this.mCharactersMaximum
                ? pText.substring(0, this.mCharactersMaximum) : pText;
    }

    /** Nothing is drawn here, so there is no vertex buffer to manage. */
    public void setVertexBufferManaged(final boolean pVertexBufferManaged) {
    }
}
