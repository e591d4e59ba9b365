package app.util2

import app.params.decodeString

sealed class UiState {
    object Empty : UiState() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Empty
        }

        override fun hashCode(): Int {
            return 2046164454
        }

        /**
         *
         * Returns a string representation of this object.
         */
        override fun toString(): String {
            return decodeString("", "")
        }
    }

    object Loading : UiState() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Loading
        }

        override fun hashCode(): Int {
            return -1220732712
        }

        /**
         *
         * Returns a string representation of this object.
         */
        override fun toString(): String {
            return decodeString("", "")
        }
    }

    /**
     *
     * @param message The message text.
     */
    data class Message2(val message: String) : UiState() {

        /** The loaded path (the message of a finished image load). */
        val path: String
            get() = message

        /**
         *
         * Returns a string representation of this object.
         */
        override fun toString(): String {
            return decodeString("", "") +
                    message + decodeString("", "")
        }
    }
}
