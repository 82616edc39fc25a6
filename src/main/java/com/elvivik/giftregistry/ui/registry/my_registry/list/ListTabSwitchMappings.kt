/*
 * Holds three lookup tables that turn a RegistryListTab into a branch number for a switch. Each
 * array is indexed by the tab's ordinal and holds 1 for ITEMS, 2 for PURCHASED and 3 for
 * MOST_WANTED. All three tables carry the same values and are filled once, when the object is
 * first used.
 */
package com.elvivik.giftregistry.ui.registry.my_registry.list

object WhenMappings {
    /**
     * Sized by the number of tabs, so a tab left unassigned reads 0, which matches no branch.
     */
    @JvmField
    val `$EnumSwitchMapping$0` = IntArray(com.elvivik.giftregistry.ui.registry.my_registry.list.RegistryListTab.values().size)

    @JvmField
    val `$EnumSwitchMapping$1`: IntArray

    @JvmField
    val `$EnumSwitchMapping$2`: IntArray

    init {
        `$EnumSwitchMapping$0`[com.elvivik.giftregistry.ui.registry.my_registry.list.RegistryListTab.ITEMS.ordinal] = 1
        `$EnumSwitchMapping$0`[com.elvivik.giftregistry.ui.registry.my_registry.list.RegistryListTab.PURCHASED.ordinal] = 2
        `$EnumSwitchMapping$0`[com.elvivik.giftregistry.ui.registry.my_registry.list.RegistryListTab.MOST_WANTED.ordinal] = 3
        // The other two arrays are created here, not at declaration, and then filled.
        `$EnumSwitchMapping$1` = IntArray(com.elvivik.giftregistry.ui.registry.my_registry.list.RegistryListTab.values().size)
        `$EnumSwitchMapping$1`[com.elvivik.giftregistry.ui.registry.my_registry.list.RegistryListTab.ITEMS.ordinal] = 1
        `$EnumSwitchMapping$1`[com.elvivik.giftregistry.ui.registry.my_registry.list.RegistryListTab.PURCHASED.ordinal] = 2
        `$EnumSwitchMapping$1`[com.elvivik.giftregistry.ui.registry.my_registry.list.RegistryListTab.MOST_WANTED.ordinal] = 3
        `$EnumSwitchMapping$2` = IntArray(com.elvivik.giftregistry.ui.registry.my_registry.list.RegistryListTab.values().size)
        `$EnumSwitchMapping$2`[com.elvivik.giftregistry.ui.registry.my_registry.list.RegistryListTab.ITEMS.ordinal] = 1
        `$EnumSwitchMapping$2`[com.elvivik.giftregistry.ui.registry.my_registry.list.RegistryListTab.PURCHASED.ordinal] = 2
        `$EnumSwitchMapping$2`[com.elvivik.giftregistry.ui.registry.my_registry.list.RegistryListTab.MOST_WANTED.ordinal] = 3
    }
}
