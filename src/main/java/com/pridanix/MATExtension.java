/*
 * Returns a new MATExtensionContext on every createContext call and keeps no reference to it;
 * initialize and dispose do nothing.
 */
package com.pridanix;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class MATExtension implements FREExtension
{
    @Override
    public FREContext createContext(String type)
    {
        return new MATExtensionContext();
    }

    @Override
    public void dispose()
    {
    }

    @Override
    public void initialize()
    {
    }
}
