// Stand-in for the receipt framework's PropertyConfigItem: one configurable property of a bank version.
package kd.ebg.receipt.common.framework.properties;

public class PropertyConfigItem {
}
