package databinding

/** Views of the drink-water screen (activity_drink_water): its content part. */
class ActivityDrinkWaterBinding(
    @JvmField val content: DrinkWaterContentBinding,
)
