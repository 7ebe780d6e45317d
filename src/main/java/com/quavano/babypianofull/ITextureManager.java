/*
 * Declares one setup method that receives an Android Context.
 */
package com.quavano.babypianofull;

import android.content.Context;

public interface ITextureManager {

    void Constuct(Context context);

}
