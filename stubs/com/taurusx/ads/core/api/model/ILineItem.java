// Stand-in for the TaurusX ad network's line item, the ad source that filled a request.
package com.taurusx.ads.core.api.model;

public interface ILineItem
{
    String getName();

    ISecondaryLineItem getSecondaryLineItem();
}
