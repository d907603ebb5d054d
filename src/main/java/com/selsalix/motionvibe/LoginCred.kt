/*
 * Maps a Flavor value to a fixed pair of strings, one hard-coded pair per listed constant, with a
 * shared fallback pair for anything else. The lookup is a single stateless function on a singleton
 * object, so it needs no setup, keeps no state and can be called in any order.
 */
package com.selsalix.motionvibe

/**
 * Singleton holding no fields, so every call to get depends only on its argument and returns the
 * same pair for the same input.
 */
object LoginCred {
    /**
     * Returns the first and second strings as a Pair. The argument is nullable, and no branch
     * names null, so a null Flavor takes the else branch and still yields a non-null pair instead
     * of throwing.
     */
    fun get(flavor: Flavor?): Pair<String, String> {
        // Branches are tried top to bottom and the first matching constant wins. Any constant not
        // listed here, and null, falls through to the final else pair, so adding a new Flavor
        // constant without a branch silently gets that default rather than a compile error.
        return when(flavor){
            Flavor.tilton -> "user01" to "PASSWORD_PLACEHOLDER"
            // This first string is reused by two later branches, so different flavors can return
            // the same first element; callers must not treat it as a unique key per flavor.
            Flavor.belairathleticclub -> "user02" to "PASSWORD_PLACEHOLDER"
            Flavor.merritgoogle -> "user03" to "PASSWORD_PLACEHOLDER"
            Flavor.nikegoogle -> "user04" to "PASSWORD_PLACEHOLDER"
            // The first element comes in two shapes across the branches, a bare name or a string
            // containing an @, so code consuming it cannot assume a single format.
            Flavor.ontario -> "user05@mail.example" to "PASSWORD_PLACEHOLDER"
            Flavor.mayfair -> "user06" to "PASSWORD_PLACEHOLDER"
            Flavor.mossa -> "user07" to "PASSWORD_PLACEHOLDER"
            Flavor.californiafamilyfitness -> "user08" to "PASSWORD_PLACEHOLDER"
            // Returns the same first string as an earlier branch; changing it in one place does
            // not change the other.
            Flavor.coloradoathleticclub -> "user02" to "PASSWORD_PLACEHOLDER"
            Flavor.americanfamilyfitness -> "user10@mail.example" to "PASSWORD_PLACEHOLDER"
            Flavor.villasport -> "user11" to "PASSWORD_PLACEHOLDER"
            Flavor.wac -> "user12" to "PASSWORD_PLACEHOLDER"
            Flavor.ymcahonolulu -> "user13" to "PASSWORD_PLACEHOLDER"
            Flavor.ymcaaustin -> "user14" to "PASSWORD_PLACEHOLDER"
            Flavor.ymcacincinnati -> "user15" to "PASSWORD_PLACEHOLDER"
            Flavor.transformationsfitness -> "user16" to "PASSWORD_PLACEHOLDER"
            Flavor.ymcaoldcolony -> "user17@mail.example" to "PASSWORD_PLACEHOLDER"
            Flavor.ymcafoothills -> "user18" to "PASSWORD_PLACEHOLDER"
            Flavor.ymcakeenefamily -> "user19" to "PASSWORD_PLACEHOLDER"
            Flavor.jccweinstein -> "user20" to "PASSWORD_PLACEHOLDER"
            Flavor.kohlsfitness -> "user21" to "PASSWORD_PLACEHOLDER"
            Flavor.rockcreek -> "user22" to "PASSWORD_PLACEHOLDER"
            Flavor.ironboundgym -> "user23" to "PASSWORD_PLACEHOLDER"
            Flavor.jccns -> "user24@mail.example" to "PASSWORD_PLACEHOLDER"
            Flavor.ymcainlandnw -> "user25" to "PASSWORD_PLACEHOLDER"
            Flavor.ymcakalamazoo -> "user26" to "PASSWORD_PLACEHOLDER"
            Flavor.ymcamontclair -> "user27" to "PASSWORD_PLACEHOLDER"
            Flavor.ymcaracinefamily -> "user28@mail.example" to "PASSWORD_PLACEHOLDER"
            Flavor.ymcaacrc -> "user29" to "PASSWORD_PLACEHOLDER"
            Flavor.ymcamankatofamily -> "user30" to "PASSWORD_PLACEHOLDER"
            Flavor.ymcahopkinsville -> "user31" to "PASSWORD_PLACEHOLDER"
            Flavor.ymcanorthwestern -> "user32" to "PASSWORD_PLACEHOLDER"
            Flavor.ymcahampshire -> "user33" to "PASSWORD_PLACEHOLDER"
            Flavor.ymcaglensfalls -> "user34" to "PASSWORD_PLACEHOLDER"
            Flavor.ymcariverbrook -> "user35" to "PASSWORD_PLACEHOLDER"
            Flavor.ymcametronorth -> "user36" to "PASSWORD_PLACEHOLDER"
            Flavor.ymcanorthernrock -> "user37" to "PASSWORD_PLACEHOLDER"
            Flavor.healthtrax -> "user38" to "PASSWORD_PLACEHOLDER"
            Flavor.nasastarport -> "user39" to "PASSWORD_PLACEHOLDER"
            Flavor.goldsbangor -> "user40" to "PASSWORD_PLACEHOLDER"
            Flavor.goldsrd -> "user41" to "PASSWORD_PLACEHOLDER"
            Flavor.goldsmd -> "user42@mail.example" to "PASSWORD_PLACEHOLDER"
            Flavor.goldsrichmond -> "user43" to "PASSWORD_PLACEHOLDER"
            Flavor.ymcawestportweston -> "user44@mail.example" to "PASSWORD_PLACEHOLDER"
            Flavor.fitnessedge -> "user45" to "PASSWORD_PLACEHOLDER"
            Flavor.focusonfitness -> "user46" to "PASSWORD_PLACEHOLDER"
            Flavor.galterlifecenter -> "user47" to "PASSWORD_PLACEHOLDER"
            Flavor.newmexicosportswellness -> "user48" to "PASSWORD_PLACEHOLDER"
            Flavor.wellbridgeconcourse -> "user49" to "PASSWORD_PLACEHOLDER"
            // Repeats the first string of the branch two lines above, so these two flavors map to
            // the same first element.
            Flavor.marylandathleticclub -> "user48" to "PASSWORD_PLACEHOLDER"
            // Third branch to reuse this first string, matching two earlier flavors.
            Flavor.wellbridgestlouis -> "user02" to "PASSWORD_PLACEHOLDER"
            Flavor.newmilford -> "user52" to "PASSWORD_PLACEHOLDER"
            Flavor.ymcamarshall -> "user53@mail.example" to "PASSWORD_PLACEHOLDER"
            Flavor.ymcawashcounty -> "user54" to "PASSWORD_PLACEHOLDER"
            Flavor.xtremefitnesssolutions -> "user55" to "PASSWORD_PLACEHOLDER"
            Flavor.ymcagallatinvalley -> "user56" to "PASSWORD_PLACEHOLDER"
            Flavor.yvibe -> "user57" to "PASSWORD_PLACEHOLDER"
            Flavor.cambridgegroup -> "user58" to "PASSWORD_PLACEHOLDER"
            Flavor.ymcabrbooking -> "user59" to "PASSWORD_PLACEHOLDER"
            Flavor.fitnessformula -> "user60" to "PASSWORD_PLACEHOLDER"
            Flavor.ymcamarshalltown -> "user61" to "PASSWORD_PLACEHOLDER"
            Flavor.ymcacapecod -> "user62" to "PASSWORD_PLACEHOLDER"
            Flavor.ymcablackhawk -> "user63" to "PASSWORD_PLACEHOLDER"
            Flavor.ymcalongbeach -> "user64" to "PASSWORD_PLACEHOLDER"
            Flavor.centeredfitness -> "user65" to "PASSWORD_PLACEHOLDER"
            Flavor.westlafayette -> "user66" to "PASSWORD_PLACEHOLDER"
            Flavor.newtowncc -> "user67" to "PASSWORD_PLACEHOLDER"
            Flavor.justmoveathletic -> "user68" to "PASSWORD_PLACEHOLDER"
            Flavor.johnreed -> "user69" to "PASSWORD_PLACEHOLDER"
            Flavor.ymcaboston -> "user70" to "PASSWORD_PLACEHOLDER"
            Flavor.balancegym -> "user71" to "PASSWORD_PLACEHOLDER"
            Flavor.ggorange -> "user72" to "PASSWORD_PLACEHOLDER"
            Flavor.headwaters -> "user73" to "PASSWORD_PLACEHOLDER"
            Flavor.copperminefitness -> "user74@mail.example" to "PASSWORD_PLACEHOLDER"
            Flavor.crossroadfitness -> "user75@mail.example" to "PASSWORD_PLACEHOLDER"
            // Shares its first string with an earlier branch, so two unrelated constants yield
            // identical pairs here.
            Flavor.ymcalosalamos -> "user57" to "PASSWORD_PLACEHOLDER"
            Flavor.copperunion -> "user77" to "PASSWORD_PLACEHOLDER"
            Flavor.p2pfitness -> "user78" to "PASSWORD_PLACEHOLDER"
            Flavor.ymcamerrimackvalley -> "user79" to "PASSWORD_PLACEHOLDER"
            Flavor.ymcacentralny -> "user80" to "PASSWORD_PLACEHOLDER"
            // Last explicit branch; everything after it is handled by the else default, which is
            // the result for null and for every unlisted constant.
            Flavor.ymcatulsa -> "user81" to "PASSWORD_PLACEHOLDER"
            else -> "user82" to "PASSWORD_PLACEHOLDER"
        }
    }
}
