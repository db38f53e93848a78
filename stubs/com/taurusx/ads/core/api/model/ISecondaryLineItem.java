// Stand-in for the TaurusX ad network's secondary line item, which carries the filled ad's price.
package com.taurusx.ads.core.api.model;

public interface ISecondaryLineItem
{
    double geteCPM();
}
