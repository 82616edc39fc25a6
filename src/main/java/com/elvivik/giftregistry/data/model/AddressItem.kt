package com.elvivik.giftregistry.data.model

/**
 * The state of an event or address, by its postal code; NONE when none is chosen.
 */
enum class AddressItem {
    NONE,
    AL, AK, AZ, AR, CA, CO, CT, DE, DC, FL, GA, HI, ID, IL, IN, IA, KS, KY, LA, ME, MD, MA, MI, MN,
    MS, MO, MT, NE, NV, NH, NJ, NM, NY, NC, ND, OH, OK, OR, PA, RI, SC, SD, TN, TX, UT, VT, VA, WA,
    WV, WI, WY;

    /** The postal code sent to the server; empty for NONE. */
    val code: String
        get() = if (this == NONE) "" else name

    /** What the state lists show: the postal code, or words for NONE. */
    override fun toString(): String = if (this == NONE) "Choose a state" else name
}
