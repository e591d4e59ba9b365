/*
 * Gives fragments a fixed lifecycle: onAttach stores the host activity, onCreateView inflates the
 * subclass's layout into rootView, and onActivityCreated then calls the setupViews hook once that
 * view exists. onDestroyView calls the clearViewCache hook so subclasses can drop view references.
 * The three lifecycle overrides are final, so subclasses act only through getLayoutId and the two
 * hooks.
 */
package app.tts.notfound

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class BaseLayoutFragment : Fragment() {

    lateinit var rootView: View
    lateinit var attachedActivity: Activity

    abstract fun getLayoutId(): Int

    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupViews()
    }

    final override fun onAttach(context: Activity) {
        super.onAttach(context)
        this.attachedActivity = context
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    open fun setupViews() {
    }

    open fun clearViewCache() {
    }
}
