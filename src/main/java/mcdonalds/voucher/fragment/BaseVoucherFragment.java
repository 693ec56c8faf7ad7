package mcdonalds.voucher.fragment;

import mcdonalds.core.base.fragment.BaseFragment;

/**
 * Base of the voucher screens shown in the content frame.
 */
public class BaseVoucherFragment extends BaseFragment {
}
