package storage

import java.io.File

/** The directory, under this one, where the consent form is saved. */
val File.formDirectory: File
    get() = File(this, "consent_form")
