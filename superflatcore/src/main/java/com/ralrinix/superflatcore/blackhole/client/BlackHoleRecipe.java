/*
 * Keeps one shared map of text settings for the black-hole renderer. It checks that map against a
 * versioned JSON recipe file and converts it to and from that file, and it copies selected values
 * into static fields of BlackHoleWorld, BlackHoleParticles and BlackHoleClient. Values are stored
 * as strings and parsed again on each read. Mutators that call apply() push the map into those
 * statics. save() reads the statics back, so the file records what the statics hold at save time
 * and not only the map. load() and decode() reject a recipe that fails any check before the shared
 * state is touched.
 */
package com.ralrinix.superflatcore.blackhole.client;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Each instance fills its map from defaults() when built, and state() returns the instance held in
 * STATE.
 */
final class BlackHoleRecipe {
    private static final String WHITE_CORE_EMISSION = "3.95";
    /**
     * A white-ring base keeps these keys only when the input gives an incomplete white-ring
     * appearance. decode() also rejects them under any schema other than black-hole-world/v2.
     */
    private static final java.util.Set<String> OUTFLOW_FIELDS = java.util.Set.of(
            "shellEnabled","jetSpeed","shellStrength","shellSpeed","shellRadius","shellWidth",
            "shellColor","coreGlow","coreGlowRadius","diskBloom","diskBloomRadius");
    /**
     * Static initializers run in textual order, so STATE is built before RANGES is filled. This
     * works because the constructor only calls defaults(), which never reads RANGES.
     */
    private static final BlackHoleRecipe STATE = new BlackHoleRecipe();
    /**
     * The live settings, one text value per key, kept in insertion order.
     */
    private final Map<String,String> values = defaults();

    static BlackHoleRecipe state() { return STATE; }
    /**
     * Keeps the inner disk edge at least .02 past the core. With core .58 and inner .5 the result
     * is max(.5, .60) = .60.
     */
    static float inner(BlackHoleRecipe p) { return Math.max(p.getFloat("inner"),p.getFloat("core")+.02f); }
    /**
     * Keeps the outer edge at least half a unit past the clamped inner edge. With the defaults,
     * inner .94 and outer 2.4, the result is max(2.4, 1.44) = 2.4.
     */
    static float outer(BlackHoleRecipe p) { return Math.max(p.getFloat("outer"),inner(p)+.5f); }
    String get(String key) { return values.get(key); }
    /**
     * A key missing from the map reaches Float.parseFloat as null and throws NullPointerException.
     * getBool instead returns false for a missing key.
     */
    float getFloat(String key) { return Float.parseFloat(get(key)); }
    double getDouble(String key) { return Double.parseDouble(get(key)); }
    /**
     * Parses as a double first, so a value stored in decimal form, such as "96.0" from a saved
     * file, still reads as 96. Any fraction is truncated.
     */
    int getInt(String key) { return (int) getDouble(key); }
    boolean getBool(String key) { return Boolean.parseBoolean(get(key)); }
    /**
     * Strips the '#' and reads the rest as hexadecimal, so "#fff3c2" becomes 0xfff3c2.
     */
    int getColor(String key) { return Integer.parseInt(get(key).replace("#",""),16); }
    /**
     * Skips apply(), so the statics keep their current values.
     */
    void setBoolean(String key, boolean value) { values.put(key, Boolean.toString(value)); }

    /**
     * Re-runs apply() after every change, so the statics follow the map at once.
     */
    void set(String key, String value) {
        values.put(key, value);
        apply();
    }

    /**
     * Accepts only this fixed set of keys, which adds jetStrength, jetLength and jetWidth to the
     * outflow fields. It stores the value without apply(), and apply() reads none of these keys.
     */
    void setMaterialValue(String key, String value) {
        if (!java.util.Set.of("shellEnabled","jetStrength","jetLength","jetWidth","jetSpeed",
                "shellStrength","shellSpeed","shellRadius","shellWidth","shellColor","coreGlow",
                "coreGlowRadius","diskBloom","diskBloomRadius").contains(key)) {
            throw new IllegalArgumentException("Unknown external material setting: "+key);
        }
        values.put(key, value);
    }

    void resetToDefaults() {
        values.clear(); values.putAll(defaults());
        // These statics are set by hand because defaults() has no scale, distance, lensStrength,
        // particle or halo keys, so apply() leaves them as set here. apply() must run after this
        // block, because it then overwrites tilt, rotation, infall, exposure and lensRadius from
        // the restored map.
        BlackHoleWorld.scale=0.38f; BlackHoleWorld.distance=14f; BlackHoleWorld.lens=0.35f;
        BlackHoleWorld.lensRadius=1.2f; BlackHoleWorld.halo=0.28f; BlackHoleWorld.haloRing=0.3f;
        BlackHoleWorld.haloDisk=0.18f; BlackHoleWorld.haloAura=0.12f; BlackHoleParticles.enabled=true;
        BlackHoleParticles.count=192; BlackHoleParticles.speed=0.55f; BlackHoleParticles.size=0.018f;
        BlackHoleParticles.outer=2.6f; BlackHoleParticles.brightness=0.65f;
        apply();
        // Sets BlackHoleRender.frozenTime to -1 and resets its clock. useWhiteRing() and load()
        // take the same step after they replace the map.
        BlackHoleRender.frozenTime=-1f; BlackHoleRender.resetClock();
    }

    /**
     * A separate ordered copy, so callers can change it without touching the shared map.
     */
    Map<String,String> snapshot() { return new LinkedHashMap<>(values); }

    /**
     * Builds a new map on every call, so callers may change what it returns. It holds only the
     * black-hole base keys.
     */
    private static Map<String,String> defaults() {
        LinkedHashMap<String,String> v = new LinkedHashMap<>();
        v.put("shellEnabled","true");
        // Each entry is "key=value" and is split on '='. None of these values contains '='.
        for (String e : new String[]{"core=.58","inner=.94","outer=2.4","thickness=.055","tilt=0","bend=1.1","density=3","exposure=.18","speed=.4","infallSpeed=.10","seed=17","steps=96","time=0","lensRadius=1.2","beaming=0","diskGradientPosition=0","coreGradientStrength=0","coreEmission=1","coreGlow=0","coreGlowRadius=1.2","diskBloom=0","diskBloomRadius=.7","bandDetail=10","dustScale=3","dustFill=.25","filament=0","spiral=.22","haloRadius=.65","haloWidth=.08","haloSharpness=2","haloGradientMix=0","haloDiskGradientMix=0","haloAuraGradientMix=0","jetStrength=0","jetLength=3.5","jetWidth=.18","jetSpeed=.6","shellStrength=0","shellSpeed=.5","shellRadius=2.8","shellWidth=.08"}) { String[] p=e.split("="); v.put(p[0],p[1]); }
        for (String e : new String[]{"hot=#fff3c2","cool=#f04a0e","coreColor=#000000","diskMid=#e39a68","coreEdgeColor=#000000","particleCold=#f26318","particleHot=#ffefb1","haloGradientStart=#ffd697","haloGradientEnd=#8853ca","haloDiskInnerColor=#ffdfad","haloDiskOuterColor=#a15add","haloAuraInnerColor=#f0b070","haloAuraOuterColor=#516bc4","jetBaseColor=#8bd8ff","jetTipColor=#6852e3","shellColor=#72dfff"}) { String[] p=e.split("="); v.put(p[0],p[1]); }
        v.put("diskStyle","granular"); v.put("playing","true"); v.put("lensAffectsPlayer","false"); v.put("objectMode","black"); return v;
    }

    /**
     * Starts from defaults(), then overrides values and adds keys that defaults() lacks, such as
     * form, scale, distance, lensStrength and the particle and halo settings. Its key set is
     * therefore a superset of the default one.
     */
    static Map<String,String> whiteRing() {
        Map<String,String> v=defaults();
        for (String s:new String[]{"form=white-ring","objectMode=white","scale=1.8","distance=39.0","core=0.28","inner=1.65","outer=5.27","thickness=0.15","tilt=-1.0","bend=1.06","density=0.6","exposure=0.76","coreEmission=3.95","coreGlow=0.8","coreGlowRadius=1.05","coreColor=#eefaff","hot=#dffaff","cool=#1265d8","speed=2.0","infallSpeed=1.46","seed=46271","lens=true","lensAffectsPlayer=true","lensStrength=0.5","lensRadius=4.14","particles=false","particleCount=640","particleSpeed=1.3","particleSize=0.022","particleOuter=6.2","particleBrightness=1.6","particleCold=#2787f3","particleHot=#dffaff","halo=0.0","haloRing=0.6","haloDisk=0.35","haloAura=0.25","diskStyle=classic","beaming=0.0","diskGradientPosition=0.52","coreGradientStrength=0.65","bandDetail=12.0","dustScale=4.0","dustFill=0.375","filament=0.75","spiral=0.7","haloRadius=1.0","haloWidth=0.11","haloSharpness=2.0","haloGradientMix=1.0","haloDiskGradientMix=1.0","haloAuraGradientMix=0.0","jetStrength=0.0","jetLength=6.201","jetWidth=0.5","jetSpeed=1.15","shellStrength=0.28","shellSpeed=0.7","shellRadius=4.8","shellWidth=0.1","shellColor=#72dfff","diskMid=#51c7ff","coreEdgeColor=#58bfff","haloGradientStart=#dcf8ff","haloGradientEnd=#368eff","haloDiskInnerColor=#afeaff","haloDiskOuterColor=#1d70d4","haloAuraInnerColor=#bfeaff","haloAuraOuterColor=#2d67b0","jetBaseColor=#eaffff","jetTipColor=#72dfff","steps=160","playing=true","time=37862.8","shellEnabled=false"}) {
            // Splits at the first '=' only.
            int i=s.indexOf('='); v.put(s.substring(0,i), s.substring(i+1));
        }
        return v;
    }

    /**
     * Replaces the whole map with the preset instead of merging into it, then pushes it to the
     * statics and resets the render clock as load() does.
     */
    void useWhiteRing() { values.clear(); values.putAll(whiteRing()); apply(); BlackHoleRender.frozenTime=-1f; BlackHoleRender.resetClock(); }

    /**
     * Inclusive [min, max] bounds for each numeric key. decode() checks values against them, and
     * encode() writes these keys as JSON numbers.
     */
    private static final Map<String,double[]> RANGES = new LinkedHashMap<>();
    static {
        String[] range={"core,.2,.95","inner,.22,3","outer,2,32","thickness,.045,.35","tilt,-90,90","bend,0,2","density,0,10","exposure,.01,2.5","speed,0,3","infallSpeed,0,2","seed,0,65535","time,0,100000","lensRadius,.2,16","beaming,0,3","diskGradientPosition,0,1","coreGradientStrength,0,1","bandDetail,1,24","dustScale,.1,12","dustFill,0,1","filament,0,3","spiral,0,3","haloRadius,.1,4","haloWidth,.001,1","haloSharpness,.1,12","haloGradientMix,0,1","haloDiskGradientMix,0,1","haloAuraGradientMix,0,1","jetStrength,0,5","jetLength,.5,16","jetWidth,.01,2","jetSpeed,0,4","shellStrength,0,3","shellSpeed,0,4","shellRadius,1,8","shellWidth,.02,1","scale,.2,8","distance,2,128","lensStrength,0,1","lensBackground,0,1","viewDistance,1.25,80","particleCount,0,4096","particleSpeed,0,4","particleSize,.005,.15","particleOuter,1,8","particleBrightness,0,5","halo,0,3","haloRing,0,3","haloDisk,0,3","haloAura,0,3"};
        for (String e:range){String[] p=e.split(","); RANGES.put(p[0],new double[]{Double.parseDouble(p[1]),Double.parseDouble(p[2])});}
        RANGES.put("coreEmission",new double[]{0,4});
        RANGES.put("diskBloom",new double[]{0,3});
        RANGES.put("diskBloomRadius",new double[]{.25,3});
        RANGES.put("coreGlow",new double[]{0,3});
        RANGES.put("coreGlowRadius",new double[]{1.05,4});
        // For steps this bound only limits the value to 96..256. decode() later narrows it to 96,
        // 160 or 256.
        String[] browser={"steps,96,256","particleGradientPosition,0,1","skyGradientPosition,0,1","backgroundSpin,-1,1","orbitSpeed,-.3,.3","bloom,0,2","bloomRadius,.5,3","skyStrength,0,2","yaw,-3.141592653589793,3.141592653589793","pitch,-1.3,1.3"};
        for (String e:browser){String[]p=e.split(",");RANGES.put(p[0],new double[]{Double.parseDouble(p[1]),Double.parseDouble(p[2])});}
    }

    /**
     * Builds a complete settings map from a parsed recipe without touching STATE. It picks a base
     * map, applies schema overrides, then checks the type and range of each parameter before
     * overlaying it. After that it applies the top-level time and playing values and checks fields
     * against each other. Any failed check throws IllegalArgumentException.
     */
    static Map<String,String> decode(com.google.gson.JsonObject root) {
        if (!root.has("schema") || !java.util.Set.of("black-hole-preview/v1","black-hole-preview/v2","black-hole-world/v1","black-hole-world/v2").contains(root.get("schema").getAsString())) throw new IllegalArgumentException("Unknown black-hole recipe schema");
        if (!root.has("parameters") || !root.get("parameters").isJsonObject()) throw new IllegalArgumentException("Recipe parameters must be an object");
        boolean modern=root.get("schema").getAsString().equals("black-hole-world/v2");
        com.google.gson.JsonObject input=root.getAsJsonObject("parameters");
        // Only v2 can select the white-ring base. An older schema that names form white-ring
        // passes the loop but is rejected by the form check further down.
        boolean whitePreset=modern&&input.has("form")&&input.get("form").isJsonPrimitive()&&input.get("form").getAsString().equals("white-ring");
        Map<String,String> result=whitePreset?whiteRing():defaults();
        // True when the parameters name every white-ring key except the outflow fields. With the
        // defaults base, the reset below just writes default values back onto themselves.
        boolean completeOldAppearance=whiteRing().keySet().stream()
                .filter(field->!OUTFLOW_FIELDS.contains(field)).allMatch(input::has);
        // Outflow fields keep the white-ring preset values only when the input gives a partial white-ring appearance
        if (!whitePreset||completeOldAppearance) OUTFLOW_FIELDS.forEach(field->result.put(field,defaults().get(field)));
        // Preview schemas receive these values before the parameter loop, so a preview file can
        // still override any of them. For example, lensEnabled true with lensBackground 1 makes
        // apply() set lens to 1 unless lensStrength is also given.
        if (root.get("schema").getAsString().startsWith("black-hole-preview/")) {result.put("diskStyle","classic");result.put("particles","false");result.put("halo","0");result.put("infallSpeed","0");result.put("lensEnabled","true");result.put("lensBackground","1");result.put("lensRadius","12");result.put("playing","false");}
        for (Map.Entry<String,com.google.gson.JsonElement> e:root.getAsJsonObject("parameters").entrySet()) {
            String k=e.getKey(); com.google.gson.JsonElement v=e.getValue();
            // objectMode, coreEmission and the outflow fields are accepted only under
            // black-hole-world/v2. Any older schema fails on the first such key.
            if (!modern && (java.util.Set.of("objectMode","coreEmission").contains(k)
                    || OUTFLOW_FIELDS.contains(k)))
                throw new IllegalArgumentException("White-hole fields require black-hole-world/v2: "+k);
            // A key is known if it is already in the base map (including keys the preview step
            // added), has a range, or is in this fixed list of text and flag keys.
            if (!result.containsKey(k) && !RANGES.containsKey(k) && !java.util.Set.of("lens","lensEnabled","lensAffectsPlayer","playing","particles","particleMid","skyColor","skyColorFar","name","mode","backgroundStyle","form").contains(k)) throw new IllegalArgumentException("Unknown recipe parameter: "+k);
            if (!v.isJsonPrimitive()) throw new IllegalArgumentException("Expected scalar: "+k);
            if (k.equals("objectMode") && (!v.getAsJsonPrimitive().isString()
                    || !java.util.Set.of("black","white").contains(v.getAsString())))
                throw new IllegalArgumentException("Invalid object mode");
            if (RANGES.containsKey(k)) {
                if (!v.getAsJsonPrimitive().isNumber()) throw new IllegalArgumentException("Expected numeric JSON value: "+k);
                // Bounds are inclusive, and NaN or infinity is rejected before the comparison. For
                // example, particleCount 4096 passes and 4097 fails.
                double n=v.getAsDouble(); double[]r=RANGES.get(k); if(!Double.isFinite(n)||n<r[0]||n>r[1])throw new IllegalArgumentException("Out of range: "+k);
                // These keys must be whole numbers: 640.0 passes and 100.5 fails.
                if(java.util.Set.of("seed","steps","particleCount","bandDetail").contains(k)&&n!=Math.rint(n))throw new IllegalArgumentException("Expected integer: "+k);
            }
            // A key counts as a color when its default starts with '#' or it is one of the three
            // listed. Its value must be '#' followed by exactly six hex digits in either case, so
            // "#72dfff" passes while "72dfff" and "#fff" fail.
            if ((defaults().containsKey(k)&&defaults().get(k).startsWith("#")||java.util.Set.of("particleMid","skyColor","skyColorFar").contains(k))&&!v.getAsString().matches("#[0-9a-fA-F]{6}")) throw new IllegalArgumentException("Invalid color: "+k);
            // These flags must be real JSON booleans, so the string "true" is rejected.
            if(java.util.Set.of("playing","lensAffectsPlayer","lens","lensEnabled","particles","shellEnabled").contains(k)&&!v.getAsJsonPrimitive().isBoolean())throw new IllegalArgumentException("Expected boolean: "+k);
            // Every accepted value is stored as the text Gson gives for it, so a boolean becomes
            // "true" or "false".
            result.put(k,v.getAsString());
        }
        // A top-level time overrides any time in the parameters. It is stored through
        // Double.toString, so 12 becomes "12.0".
        if(root.has("time")){if(!root.get("time").isJsonPrimitive()||!root.get("time").getAsJsonPrimitive().isNumber())throw new IllegalArgumentException("Expected numeric time");double t=root.get("time").getAsDouble();if(!Double.isFinite(t)||t<0||t>100000)throw new IllegalArgumentException("Invalid time");result.put("time",Double.toString(t));}
        // A top-level playing flag overrides parameters.playing.
        if(root.has("playing")){if(!root.get("playing").getAsJsonPrimitive().isBoolean())throw new IllegalArgumentException("Expected playing boolean");result.put("playing",root.get("playing").getAsString());}
        // These checks run on the merged map, so they also cover base values the input never set.
        if(!java.util.Set.of("classic","granular","ribbons","dust","cinematic").contains(result.get("diskStyle"))) throw new IllegalArgumentException("Unknown disk style");
        if(result.containsKey("mode")&&!java.util.Set.of("scene","blade").contains(result.get("mode"))) throw new IllegalArgumentException("Unknown preview mode");
        if(result.containsKey("backgroundStyle")&&!java.util.Set.of("stars","nebula","black").contains(result.get("backgroundStyle"))) throw new IllegalArgumentException("Unknown preview background");
        if(result.containsKey("form")&&(!java.util.Set.of("granular","dust","cinematic","ribbons","classic","recipe","gold","ice","violet","lens","crimson","white-ring").contains(result.get("form"))||!modern&&result.get("form").equals("white-ring"))) throw new IllegalArgumentException("Unknown world form");
        if(result.containsKey("name")&&result.get("name").length()>120) throw new IllegalArgumentException("Recipe name too long");
        // Compared as text, so only 96, 160, 256 and their ".0" forms pass. A value of 128 passes
        // the range check but fails here.
        if(!java.util.Set.of("96","160","256","96.0","160.0","256.0").contains(result.get("steps"))) throw new IllegalArgumentException("Invalid quality");
        // Applies the same bounds that inner() and outer() enforce. The 1e-9 slack absorbs
        // rounding in core+.02, so an inner edge exactly .02 past the core is not rejected. For
        // example, core .58 accepts inner .60 and rejects .59, and inner .94 needs outer of at
        // least 1.44.
        if(Double.parseDouble(result.get("inner"))+1e-9<Double.parseDouble(result.get("core"))+.02||Double.parseDouble(result.get("outer"))<Double.parseDouble(result.get("inner"))+.5) throw new IllegalArgumentException("Disk bounds overlap core");
        return result;
    }

    /**
     * Resolves config/blackholelab/recipe.json against the f_91069_ file of the client instance
     * returned by m_91087_(). The path is rebuilt on every call.
     */
    static java.nio.file.Path recipePath() {
        return net.minecraft.client.Minecraft.m_91087_().f_91069_.toPath().resolve("config/blackholelab/recipe.json");
    }

    /**
     * Reads and decodes the file before replacing STATE, so a file that fails leaves the current
     * map and statics unchanged. An IOException is wrapped in IllegalStateException, and parse or
     * validation errors propagate as thrown.
     */
    static void load() {
        try {
            Map<String,String> decoded=decode(com.google.gson.JsonParser.parseString(java.nio.file.Files.readString(recipePath())).getAsJsonObject());
            STATE.values.clear(); STATE.values.putAll(decoded); STATE.apply();
            BlackHoleRender.frozenTime=-1f; BlackHoleRender.resetClock();
        } catch (IOException e) { throw new IllegalStateException("Cannot read "+recipePath(), e); }
    }

    /**
     * tilt, speed, infallSpeed, exposure, lensRadius and coreColor are always read, so the map
     * must hold them. Every other static is written only when its key is present, and otherwise
     * keeps its previous value.
     */
    private void apply() {
        BlackHoleWorld.tilt=getFloat("tilt"); BlackHoleWorld.rotation=getFloat("speed"); BlackHoleWorld.infall=getFloat("infallSpeed"); BlackHoleWorld.exposure=getFloat("exposure"); BlackHoleWorld.lensRadius=getFloat("lensRadius"); BlackHoleClient.coreColor=getColor("coreColor");
        if(values.containsKey("scale"))BlackHoleWorld.scale=getFloat("scale");
        // An explicit distance wins. Otherwise viewDistance is multiplied by the scale set on the
        // line above, so this order matters: viewDistance 10 with scale .38 gives 3.8.
        if(values.containsKey("distance"))BlackHoleWorld.distance=getFloat("distance");
        else if(values.containsKey("viewDistance"))BlackHoleWorld.distance=getFloat("viewDistance")*BlackHoleWorld.scale;
        // lensStrength wins over lensBackground.
        if(values.containsKey("lensStrength"))BlackHoleWorld.lens=getFloat("lensStrength");
        else if(values.containsKey("lensBackground"))BlackHoleWorld.lens=getFloat("lensBackground");
        // Runs after the strength is chosen, so either flag set to false forces lens to 0 whatever
        // strength was given.
        if((values.containsKey("lens")&&!getBool("lens"))||(values.containsKey("lensEnabled")&&!getBool("lensEnabled")))BlackHoleWorld.lens=0f;
        if(values.containsKey("particles"))BlackHoleParticles.enabled=getBool("particles");
        // getInt truncates, so "640.0" gives 640.
        if(values.containsKey("particleCount"))BlackHoleParticles.count=getInt("particleCount");
        if(values.containsKey("particleSpeed"))BlackHoleParticles.speed=getFloat("particleSpeed");
        if(values.containsKey("particleSize"))BlackHoleParticles.size=getFloat("particleSize");
        if(values.containsKey("particleOuter"))BlackHoleParticles.outer=getFloat("particleOuter");
        if(values.containsKey("particleBrightness"))BlackHoleParticles.brightness=getFloat("particleBrightness");
        if(values.containsKey("halo"))BlackHoleWorld.halo=getFloat("halo");
        if(values.containsKey("haloRing"))BlackHoleWorld.haloRing=getFloat("haloRing");
        if(values.containsKey("haloDisk"))BlackHoleWorld.haloDisk=getFloat("haloDisk");
        if(values.containsKey("haloAura"))BlackHoleWorld.haloAura=getFloat("haloAura");
    }

    /**
     * Converts each map entry into a JSON property. Flag keys become booleans, ranged keys become
     * doubles, and everything else stays a string, so "seed=17" is written as 17.0.
     */
    static com.google.gson.JsonObject encode(Map<String,String> values) {
        com.google.gson.JsonObject parameters=new com.google.gson.JsonObject();
        java.util.Set<String> bools=java.util.Set.of("playing","lensAffectsPlayer","lens","lensEnabled","particles","shellEnabled");
        java.util.Set<String> browserNumbers=java.util.Set.of("steps","particleGradientPosition","skyGradientPosition","backgroundSpin","orbitSpeed","bloom","bloomRadius","skyStrength","yaw","pitch");
        values.forEach((key,value)->{
            if(bools.contains(key))parameters.addProperty(key,Boolean.parseBoolean(value));
            else if(RANGES.containsKey(key)||browserNumbers.contains(key))parameters.addProperty(key,Double.parseDouble(value));
            else parameters.addProperty(key,value);
        });
        return parameters;
    }

    /**
     * Writes STATE under black-hole-world/v2 so that v2-only fields load again. The map snapshot
     * is written first, and the properties below then overwrite it from the statics, so changes
     * made directly to those statics are saved even when the map differs.
     */
    static void save() {
        com.google.gson.JsonObject root=new com.google.gson.JsonObject(); root.addProperty("schema","black-hole-world/v2");
        com.google.gson.JsonObject parameters=encode(STATE.snapshot());
        // Saving always writes scale, distance and lensStrength. After a reload, apply() therefore
        // takes distance and lens from these and ignores viewDistance and lensBackground.
        parameters.addProperty("scale",BlackHoleWorld.scale); parameters.addProperty("distance",BlackHoleWorld.distance);
        parameters.addProperty("tilt",BlackHoleWorld.tilt); parameters.addProperty("speed",BlackHoleWorld.rotation);
        parameters.addProperty("infallSpeed",BlackHoleWorld.infall); parameters.addProperty("exposure",BlackHoleWorld.exposure);
        parameters.addProperty("lensRadius",BlackHoleWorld.lensRadius); parameters.addProperty("lensStrength",BlackHoleWorld.lens);
        // Written as uppercase six-digit hex, which the color check in decode() accepts.
        parameters.addProperty("coreColor",String.format("#%06X",BlackHoleClient.coreColor));
        for(String key:java.util.List.of("playing","lensAffectsPlayer","lens","lensEnabled")) if(STATE.get(key)!=null)parameters.addProperty(key,STATE.getBool(key));
        // Derives the lens flag from the current strength and overwrites the map value written
        // just above: any strength above 1e-5 saves true.
        parameters.addProperty("lens",BlackHoleWorld.lens>.00001f);
        // Written only when the map already has lensEnabled, and then it uses the same strength
        // test.
        if(STATE.get("lensEnabled")!=null)parameters.addProperty("lensEnabled",BlackHoleWorld.lens>.00001f);
        parameters.addProperty("particles",BlackHoleParticles.enabled);
        parameters.addProperty("particleCount",BlackHoleParticles.count); parameters.addProperty("particleSpeed",BlackHoleParticles.speed);
        parameters.addProperty("particleSize",BlackHoleParticles.size); parameters.addProperty("particleOuter",BlackHoleParticles.outer);
        parameters.addProperty("particleBrightness",BlackHoleParticles.brightness);
        parameters.addProperty("halo",BlackHoleWorld.halo); parameters.addProperty("haloRing",BlackHoleWorld.haloRing);
        parameters.addProperty("haloDisk",BlackHoleWorld.haloDisk); parameters.addProperty("haloAura",BlackHoleWorld.haloAura);
        root.add("parameters",parameters);
        // Creates the config directories first so that the first save can succeed. An IOException
        // is wrapped in IllegalStateException.
        try { java.nio.file.Files.createDirectories(recipePath().getParent());
            java.nio.file.Files.writeString(recipePath(), new com.google.gson.GsonBuilder().setPrettyPrinting().create().toJson(root)); }
        catch (IOException e) { throw new IllegalStateException("Cannot write "+recipePath(), e); }
    }
}
