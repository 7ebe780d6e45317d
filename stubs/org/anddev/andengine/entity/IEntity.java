/* Stand-in for AndEngine GLES1: what modifiers and their listeners may change on an entity. */
package org.anddev.andengine.entity;

public interface IEntity {
    float getX();

    float getY();

    void setPosition(float pX, float pY);

    void setRotation(float pRotation);

    void setAlpha(float pAlpha);

    void setVisible(boolean pVisible);

    void setIgnoreUpdate(boolean pIgnoreUpdate);
}
