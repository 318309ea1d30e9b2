// Stand-in for the AdColony SDK (no registry here serves it): the options configure takes.
package com.adcolony.sdk;

/**
 * Empty here; the SDK's class holds app options set through its methods.
 */
public class AdColonyAppOptions
{
}
