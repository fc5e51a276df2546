package com.taltavel.glview;

/**
 * Wrapper class for resource IDs for the com.taltavel.glview package.
 */
public final class R
{
    // Private constructor prevents instantiation
    private R()
    {
    }
}
