package content

/**
 * The item type a merged media adapter's list function casts its input to (ExecutorAdapter.apply);
 * the app makes none.
 */
class Item
