/*
 * A view that takes a width and height through setSize.
 */
package com.lanmerel.tv.imageload;

public interface ISpecImageView {
    void setSize(int width, int height);
}
