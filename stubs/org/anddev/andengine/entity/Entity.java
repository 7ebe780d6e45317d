/*
 * Stand-in for AndEngine GLES1: a node of the scene tree. Its position is relative to its parent;
 * each update runs its modifiers, then its own update, then its children's. Nothing is drawn.
 */
package org.anddev.andengine.entity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity {
    // The app's own threads attach children and swap modifiers while updates walk these lists.
    private final List<Entity> mChildren = new CopyOnWriteArrayList<Entity>();
    private final List<IEntityModifier> mEntityModifiers = new CopyOnWriteArrayList<IEntityModifier>();
    private Entity mParent;

    private volatile float mX;
    private volatile float mY;
    private volatile float mRotation;
    private volatile float mAlpha = 1;
    private volatile boolean mVisible = true;
    private volatile boolean mIgnoreUpdate;
    private float mRotationCenterX;
    private float mRotationCenterY;

    public Entity(final float pX, final float pY) {
        this.mX = pX;
        this.mY = pY;
    }

    @Override
    public float getX() {
        return this.mX;
    }

    @Override
    public float getY() {
        return this.mY;
    }

    @Override
    public void setPosition(final float pX, final float pY) {
        this.mX = pX;
        this.mY = pY;
    }

    /** The x of this entity in the coordinates of the tree's root. */
    public float getSceneX() {
        return this.mParent == null ? this.mX : this.mParent.getSceneX() + this.mX;
    }

    public float getSceneY() {
        return this.mParent == null ? this.mY : this.mParent.getSceneY() + this.mY;
    }

    public float getRotation() {
        return this.mRotation;
    }

    @Override
    public void setRotation(final float pRotation) {
        this.mRotation = pRotation;
    }

    /** The point, in this entity's own coordinates, that it rotates about. */
    public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY) {
        this.mRotationCenterX = pRotationCenterX;
        this.mRotationCenterY = pRotationCenterY;
    }

    public float getAlpha() {
        return this.mAlpha;
    }

    @Override
    public void setAlpha(final float pAlpha) {
        this.mAlpha = pAlpha;
    }

    public boolean isVisible() {
        return this.mVisible;
    }

    @Override
    public void setVisible(final boolean pVisible) {
        this.mVisible = pVisible;
    }

    @Override
    public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
        this.mIgnoreUpdate = pIgnoreUpdate;
    }

    public void attachChild(final Entity pEntity) {
        pEntity.mParent = this;
        this.mChildren.add(pEntity);
    }

    public boolean detachChild(final Entity pEntity) {
        if (!this.mChildren.remove(pEntity)) {
            return false;
        }
        pEntity.mParent = null;
        return true;
    }

    public int getChildCount() {
        return this.mChildren.size();
    }

    public Entity getChild(final int pIndex) {
        return this.mChildren.get(pIndex);
    }

    public void registerEntityModifier(final IEntityModifier pEntityModifier) {
        this.mEntityModifiers.add(pEntityModifier);
    }

    public void clearEntityModifiers() {
        this.mEntityModifiers.clear();
    }

    public void onUpdate(final float pSecondsElapsed) {
        if (this.mIgnoreUpdate) {
            return;
        }
        for (final IEntityModifier modifier : this.mEntityModifiers) {
            modifier.onUpdate(pSecondsElapsed, this);
            if (modifier.isFinished()) {
                this.mEntityModifiers.remove(modifier);
            }
        }
        this.onManagedUpdate(pSecondsElapsed);
        for (final Entity child : this.mChildren) {
            child.onUpdate(pSecondsElapsed);
        }
    }

    /** What a kind of entity does on each update of its own. */
    protected void onManagedUpdate(final float pSecondsElapsed) {
    }
}
