package androidx.databinding;

/**
 * Made by the data binding processor of the Android Gradle plugin, which this build does not run;
 * the runtime's DataBindingUtil refers to it. Empty: the app declares no instance binding adapters.
 */
public interface DataBindingComponent {
}
