/*
 * Rewrites the compiled ARouter classes under the class directory given as the first argument.
 * Every class file there passes through the `jetifier` remapper, which moves a few android.support
 * references to androidx names. LogisticsCenter also gets one static register call per generated
 * route class, placed before each plain return of loadRouterMap. Route names are collected before
 * any class is rewritten, and a file is written back only when its bytes changed.
 */
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Build step (process-classes): does what ARouter's Gradle plugin and Jetifier do in an Android build.
 * 1. Appends register("...ARouter$$Root$$...") (and Providers, Interceptors) calls to LogisticsCenter.loadRouterMap().
 * 2. Points arouter-api's android.support references at their androidx classes.
 */
public class ARouterRegister {
    static final String CENTER = "com/alibaba/android/arouter/core/LogisticsCenter";

    public static void main(String[] args) throws IOException {
        Path classes = Paths.get(args[0]);
        Path arouter = classes.resolve("com/alibaba/android/arouter");
        // With no ARouter classes in the output there is nothing to rewrite, so the step exits
        // quietly.
        if (!Files.isDirectory(arouter)) return;
        Remapper jetifier = new Remapper() {
            @Override
            public String map(String name) {
                switch (name) {
                    case "android/support/v4/app/ActivityCompat": return "androidx/core/app/ActivityCompat";
                    case "android/support/v4/app/ActivityOptionsCompat": return "androidx/core/app/ActivityOptionsCompat";
                    case "android/support/v4/app/Fragment": return "androidx/fragment/app/Fragment";
                    default:
                        // Annotation types keep their simple name under the new package: the
                        // prefix is 27 characters long, so android/support/annotation/NonNull
                        // becomes androidx/annotation/NonNull.
                        return name.startsWith("android/support/annotation/") ? "androidx/annotation/" + name.substring(27) : name;
                }
            }
        };
        List<Path> files;
        try (Stream<Path> s = Files.walk(arouter)) {
            files = s.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
        }
        List<String> routes;
        try (Stream<Path> s = Files.walk(arouter.resolve("routes"))) {
            // Paths are made relative and forward-slashed so the regex works on any OS, e.g.
            // …/routes/ARouter$$Root$$app.class becomes the class name …routes.ARouter$$Root$$app;
            // sorting keeps the injected order the same from build to build.
            routes = s.map(p -> classes.relativize(p).toString().replace('\\', '/'))
                    .filter(n -> n.matches(".*/ARouter\\$\\$(Root|Providers|Interceptors)\\$\\$[^/$]+\\.class"))
                    .map(n -> n.substring(0, n.length() - 6).replace('/', '.'))
                    .sorted().collect(Collectors.toList());
        } catch (IOException e) {
            // A missing routes folder makes Files.walk throw, which leaves the list empty and so
            // injects no calls.
            routes = List.of();
        }
        final List<String> found = routes;
        for (Path file : files) {
            byte[] in = Files.readAllBytes(file);
            ClassReader reader = new ClassReader(in);
            // Flags 0 mean ASM computes neither max sizes nor frames, so the injected code must
            // fit the existing frames, and visitMaxs below supplies the stack size.
            ClassWriter writer = new ClassWriter(0);
            ClassVisitor cv = new ClassRemapper(writer, jetifier);
            if (reader.getClassName().equals(CENTER)) {
                cv = new ClassVisitor(Opcodes.ASM9, cv) {
                    @Override
                    public MethodVisitor visitMethod(int access, String name, String desc, String sig, String[] ex) {
                        MethodVisitor mv = super.visitMethod(access, name, desc, sig, ex);
                        if (!name.equals("loadRouterMap")) return mv;
                        return new MethodVisitor(Opcodes.ASM9, mv) {
                            boolean registered;
                            @Override
                            public void visitLdcInsn(Object value) {
                                // A route name constant already in the method means the calls were
                                // injected before, for example by an earlier run over the same
                                // output, so none are added again.
                                if (value instanceof String && ((String) value).startsWith("com.alibaba.android.arouter.routes.")) registered = true;
                                super.visitLdcInsn(value);
                            }
                            @Override
                            public void visitInsn(int opcode) {
                                // Each void return gets its own copy of the calls; ldc pushes one
                                // string and invokestatic pops it, so no branch or new frame is
                                // introduced.
                                if (opcode == Opcodes.RETURN && !registered) {
                                    for (String route : found) {
                                        super.visitLdcInsn(route);
                                        super.visitMethodInsn(Opcodes.INVOKESTATIC, CENTER, "register", "(Ljava/lang/String;)V", false);
                                    }
                                }
                                super.visitInsn(opcode);
                            }
                            @Override
                            public void visitMaxs(int maxStack, int maxLocals) {
                                // The injected ldc needs one stack slot, while an empty
                                // loadRouterMap may declare a max stack of 0.
                                super.visitMaxs(Math.max(maxStack, 1), maxLocals);
                            }
                        };
                    }
                };
            }
            reader.accept(cv, 0);
            byte[] out = writer.toByteArray();
            // Unchanged classes are left untouched on disk.
            if (!java.util.Arrays.equals(in, out)) Files.write(file, out);
        }
        System.out.println("ARouter: registered " + found);
    }
}
