package com.taltavel.gltouch;

/**
 * Wrapper class for resource IDs for the com.taltavel.gltouch package.
 */
public final class R
{
    // Private constructor prevents instantiation
    private R()
    {
    }
}
