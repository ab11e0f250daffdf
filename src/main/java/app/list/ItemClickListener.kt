package app.list

/**
 * The generic click callback of a list's items; each list adds its own handler (orders:
 * [app.orderlist.OrderClickListener.onOrderClicked]).
 */
interface ItemClickListener
