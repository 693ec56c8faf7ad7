package mcdonalds.model.voucherwallet;

/**
 * The kind of a voucher, which picks its footer on the detail page. Enums are Serializable, which
 * the Parcel write of Voucher relies on.
 */
public enum VoucherType {
    SLIDER_VOUCHER,
    COUNTDOWN_SLIDER_VOUCHER,
    LOYALTY_CARD
}
