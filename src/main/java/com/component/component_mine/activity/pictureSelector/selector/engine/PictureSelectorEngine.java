package com.component.component_mine.activity.pictureSelector.selector.engine;

/**
 * Engines an application may hand to the picture selector through IApp; null means the engines set
 * on each selection are used.
 */
public interface PictureSelectorEngine {
}
