/*
 * Assigns an integer code to each listed device model and checks whether a given integer is one of
 * those codes. The codes rise with gaps, so membership can't be tested as a range: 21, 25 to 31,
 * 43 to 46, 52, 54, 56, 59 and 65 to 113 are not assigned.
 */
package com.brinovia.spp.utils

/**
 * Holds compile-time constants only, so callers can use the values in when branches and
 * annotations.
 */
object ConstantUtil {

    const val BT401 = 1
    const val BT405 = 2
    const val BT426N = 3
    const val BT501 = 4
    const val BT502 = 5
    const val BT522 = 6
    const val BT616 = 7
    const val BT625 = 8
    const val BT626 = 9
    const val BT803 = 10
    const val BT813D = 11
    const val BT816S = 12
    const val BT821 = 13
    const val BT822 = 14
    const val BT826 = 15
    const val BT826N = 16
    const val BT836 = 17
    const val BT836N = 18
    const val BT906 = 19
    const val BT909 = 20
    const val BT816S3 = 22
    const val BT926 = 23
    const val BT901 = 24
    /**
     * The numbering jumps from 24 to 32 here, so 25 through 31 are unknown to isDeviceModel.
     */
    const val BT826H = 32
    const val BT826NH = 33
    const val BT826E = 34
    const val BT826EH = 35
    const val BT836B = 36
    const val BT826B = 37
    const val BT736 = 38
    const val BT926B = 39
    const val BT966 = 40
    const val BT721B = 41
    const val BT886 = 42
    const val BT826A = 47
    const val BT826BA = 48
    const val BT986 = 49
    const val BT826F = 50
    const val BT946 = 51
    const val BT618 = 53
    const val BT671B = 55
    const val BT986_1 = 57
    const val BT826F_1 = 58
    const val BT946_1 = 60
    const val BT1036 = 61
    const val BT826G = 62
    const val BT936 = 63
    const val BT955 = 64
    /**
     * Largest code: it jumps from 64 to 114, so a bound check such as code <= 64 would wrongly
     * exclude it.
     */
    const val BT1116FC = 114

    /**
     * Compares the value against every constant above with one or-chain, returning true on the
     * first equal code. For example, 22 gives true and 21 gives false. A constant added above
     * counts only if it is also added to this chain.
     */
    fun isDeviceModel(deviceModel: Int): Boolean {
        return deviceModel == BT401 ||
            deviceModel == BT405 ||
            deviceModel == BT426N ||
            deviceModel == BT501 ||
            deviceModel == BT502 ||
            deviceModel == BT522 ||
            deviceModel == BT616 ||
            deviceModel == BT625 ||
            deviceModel == BT626 ||
            deviceModel == BT803 ||
            deviceModel == BT813D ||
            deviceModel == BT816S ||
            deviceModel == BT821 ||
            deviceModel == BT822 ||
            deviceModel == BT826 ||
            deviceModel == BT826N ||
            deviceModel == BT836 ||
            deviceModel == BT836N ||
            deviceModel == BT906 ||
            deviceModel == BT909 ||
            deviceModel == BT816S3 ||
            deviceModel == BT926 ||
            deviceModel == BT901 ||
            deviceModel == BT826H ||
            deviceModel == BT826NH ||
            deviceModel == BT826E ||
            deviceModel == BT826EH ||
            deviceModel == BT836B ||
            deviceModel == BT826B ||
            deviceModel == BT736 ||
            deviceModel == BT926B ||
            deviceModel == BT966 ||
            deviceModel == BT721B ||
            deviceModel == BT886 ||
            deviceModel == BT826A ||
            deviceModel == BT826BA ||
            deviceModel == BT986 ||
            deviceModel == BT826F ||
            deviceModel == BT946 ||
            deviceModel == BT618 ||
            deviceModel == BT671B ||
            deviceModel == BT986_1 ||
            deviceModel == BT826F_1 ||
            deviceModel == BT946_1 ||
            deviceModel == BT1036 ||
            deviceModel == BT826G ||
            deviceModel == BT936 ||
                deviceModel == BT955 ||
            deviceModel == BT1116FC
    }
}
