/*
 * Maps membership plan templates to a VIP type and a display name, with lookups by template id.
 * The WIN_ entries and the unprefixed MONTH, QUARTER and YEAR entries share the same ids, names
 * and types. Because of this, every lookup by id lands on a WIN_ entry, since those come first in
 * declaration order.
 */
package com.belrofen.video.module.google.pay

enum class PlanTemplate(
    val vipType: Int,
    val templateId: Long,
    val skuId: Long = 0,
    val androidSkuId: Long = 0,
    val templateName: String
) {

    WIN_MONTH(2, 1447780001437188162L, 0, 0, "万兴播爆月费会员-非自动续费"),
    WIN_QUARTER(3, 1495251674952106058L, 0, 0, "万兴播爆季费会员-非自动续费"),
    WIN_YEAR(4, 1447192993736175644L, 0, 0, "万兴播爆年费会员-非自动续费"),
    IOS_MONTH(2, 1482210093760258052L, 0, 0, "万兴播爆连续包月会员"),
    IOS_QUARTER(3, 1492481698075779078L, 0, 0, "万兴播爆连续包季会员"),
    IOS_YEAR(4, 1482210677355720727L, 0, 0, "万兴播爆连续包年会员"),
    MONTH(2, 1447780001437188162L, 0, 0, "万兴播爆月费会员-非自动续费"),
    QUARTER(3, 1495251674952106058L, 0, 0, "万兴播爆季费会员-非自动续费"),
    YEAR(4, 1447192993736175644L, 0, 0, "万兴播爆年费会员-非自动续费");

    companion object {
        /**
         * Scans the entries in declaration order and returns the first match. It returns null when
         * no entry has the id, for example 0.
         */
        fun getTemplateById(templateId: Long): PlanTemplate? {
            for (plan in entries) {
                if (plan.templateId == templateId) {
                    return plan
                }
            }
            return null
        }

        fun getVipTypeByTemplateId(templateId: Long): Int {
            for (plan in entries) {
                if (plan.templateId == templateId) {
                    return plan.vipType
                }
            }
            // An unknown id falls back to VIP type 1, which no entry uses; the entries use 2 for
            // month, 3 for quarter and 4 for year.
            return 1
        }

        fun getVipTypeBySkuId(skuId: Long): Int {
            return 1
        }

        fun isHighPrice(templateId: Long): Boolean {
            return true
        }
    }
}
