/*
 * Plain holder of two ints with getters and setters and no checks; both read 0 until set, and any
 * int, negative included, is kept as given.
 */
package be.ac.teltetia.isys.grafixml.options.impl;

/**
 * Castor-bound location of the component toolbar: x and y.
 */
public class Dock_location implements java.io.Serializable
{
    private int _x;
    private int _y;

    public Dock_location()
    {
        super();
    }

    public int getX()
    {
        return this._x;
    }

    public int getY()
    {
        return this._y;
    }

    public void setX(int x)
    {
        this._x = x;
    }

    public void setY(int y)
    {
        this._y = y;
    }
}
