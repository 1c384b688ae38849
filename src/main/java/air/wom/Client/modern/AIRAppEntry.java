/*
 * Subclasses AppEntry without adding or overriding any member, so it behaves exactly as AppEntry
 * under this package.
 */
package air.wom.Client.modern;

import air.wom.Client.AppEntry;

public class AIRAppEntry extends AppEntry {
}
